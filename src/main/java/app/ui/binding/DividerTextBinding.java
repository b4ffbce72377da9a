/*
 * Exposes a divider row's title, divider and root layout on top of ItemTransDateDividerBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBinding extends ItemTransDateDividerBinding {

    public final View divider;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * Passes the title and divider to the superclass and also keeps them in this class's own
     * fields, together with the root layout.
     */
    public DividerTextBinding(Object component, View view, int revision, TextView titleText,
        View divider, ConstraintLayout rootLayout) {
        super(component, view, revision, titleText, divider);
        this.titleText = titleText;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }
}
