/*
 * Keeps two text views of a label-value row for data binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelValueBaseBinding extends ItemEldeLinFixedFooterBinding {
    // views
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    /**
     * labelText stores the first view passed and valueText the second; only the second is also
     * handed to the parent binding.
     */
    public LabelValueBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView labelIcon, TextView labelText) {
        super(bindingComponent, root, localFieldCount, labelText);
        this.labelText = labelIcon;
        this.valueText = labelText;
    }

}
