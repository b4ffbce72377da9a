/*
 * No-op Function0 that only returns Unit; it holds no state, so the single INSTANCE can be shared.
 */
package c.a.a.a.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CouponNoopAction extends Lambda implements Function0 {
    public static final CouponNoopAction INSTANCE = new CouponNoopAction();

    public CouponNoopAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
