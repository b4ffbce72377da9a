/*
 * Callback that empties the coupon code field of the enclosing CouponActivity and then closes that
 * activity.
 */
package c.a.a.a.coupon;

import ai.telvabex.vito.ui.coupon.CouponActivity;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearCouponAction extends Lambda implements Function0 {
    public final CouponActivity.ClearHandler outer;

    public ClearCouponAction(CouponActivity.ClearHandler clearHandler) {
        super(0);
        this.outer = clearHandler;
    }

    @Override
    public Object invoke() {
        EditText editText = CouponActivity.getBinding(this.outer.activity).couponCode;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.couponCode");
        // clear empties the existing Editable in place, so any text watchers on the field see the
        // change before finish is called.
        editText.getText().clear();
        this.outer.activity.finish();
        return Unit.INSTANCE;
    }
}
