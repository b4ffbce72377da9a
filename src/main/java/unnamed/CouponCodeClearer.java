/*
 * No-argument callback that empties the coupon code field of the CouponActivity held by a
 * CouponActivity.ClearHolder target. Kinds 0 through 4 all run the same steps: fetch the
 * activity's binding, take its couponCode EditText, clear its text and return Unit. Any other kind
 * throws when invoked. A target that is not a ClearHolder fails at the cast.
 */
package unnamed;

import ai.telvabex.vito.ui.coupon.CouponActivity;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CouponCodeClearer extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public CouponCodeClearer(int kind, Object target) {
        // super(0) records that the function takes no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        EditText editText;
        int kind = this.kind;
        if (kind == 0) {
            editText = CouponActivity.getBinding(((CouponActivity.ClearHolder) this.target).activity).couponCode;
            // clear() empties the field's Editable in place, leaving it as an empty string.
            editText.getText().clear();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            editText = CouponActivity.getBinding(((CouponActivity.ClearHolder) this.target).activity).couponCode;
            editText.getText().clear();
            return Unit.INSTANCE;
        } else if (kind == 2) {
            editText = CouponActivity.getBinding(((CouponActivity.ClearHolder) this.target).activity).couponCode;
            editText.getText().clear();
            return Unit.INSTANCE;
        } else if (kind == 3) {
            editText = CouponActivity.getBinding(((CouponActivity.ClearHolder) this.target).activity).couponCode;
            editText.getText().clear();
            return Unit.INSTANCE;
        } else if (kind == 4) {
            editText = CouponActivity.getBinding(((CouponActivity.ClearHolder) this.target).activity).couponCode;
            editText.getText().clear();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
