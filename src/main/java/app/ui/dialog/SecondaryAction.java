/*
 * Click handler for BlockPartnerDialog's second action: runs the caller's no-argument callback,
 * then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondaryAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function0<Unit> $callback;
    public final BlockPartnerDialog this$0;

    public SecondaryAction(Function0<Unit> $callback, BlockPartnerDialog dialog) {
        super(1);
        this.$callback = $callback;
        this.this$0 = dialog;
    }

    public Unit invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        $callback.invoke();
        // Comes after the callback, so the callback runs while the dialog is still shown; a
        // callback that throws stops the dismissal.
        this.this$0.dismiss();

        return Unit.INSTANCE;
    }
}
