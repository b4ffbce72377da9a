/*
 * Listens to the dialog's spam checkbox, showing spamDescText while it is checked and hiding it
 * when it is unchecked.
 */
package app.ui.dialog;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.binding.DialogBaseBinding;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Binding of the dialog whose views it toggles; it is held for as long as the listener is
     * registered.
     */
    public final DialogBaseBinding $binding;

    public CheckChangeListener(DialogBaseBinding $binding) {
        super();
        this.$binding = $binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        TextView spamDesc = this.$binding.spamDescText;
        Intrinsics.checkNotNullExpressionValue(spamDesc, "spamDesc");
        ViewUtils.setVisible(spamDesc, checked, true);
    }
}
