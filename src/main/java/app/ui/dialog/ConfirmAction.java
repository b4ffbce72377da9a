/*
 * Click handler for BlockPartnerDialog's negative button: passes the spam checkbox's current state
 * to the caller's callback, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import app.ui.binding.DialogBaseBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<? super Boolean, Unit> $callback;
    public final DialogBaseBinding $binding;
    public final BlockPartnerDialog this$0;

    public ConfirmAction(Function1<? super Boolean, Unit> $callback, DialogBaseBinding $binding, BlockPartnerDialog dialog) {
        super(1);
        this.$callback = $callback;
        this.$binding = $binding;
        this.this$0 = dialog;
    }

    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        Function1<? super Boolean, Unit> l1 = this.$callback;
        CheckBox checkSpam = this.$binding.checkSpam;
        Intrinsics.checkNotNullExpressionValue(checkSpam, "checkSpam");
        // The state is read at click time, not when the handler was built, so it reflects the
        // user's last toggle.
        l1.invoke(checkSpam.isChecked());
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // shown.
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
