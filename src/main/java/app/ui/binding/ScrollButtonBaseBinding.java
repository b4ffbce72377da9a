/*
 * Holds a button, a text view and an included toolbar's binding for a data-bound scrolling layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollButtonBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button button;
    @NonNull
    public final TextView text;
    @NonNull
    public final ToolbarBindingBase toolbarBinding;

    /**
     * toolbarBinding is an included layout's binding, not a view, so its views are reached through
     * its own fields.
     */
    public ScrollButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button button, TextView text, ScrollView scrollView, ToolbarBindingBase toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.text = text;
        this.toolbarBinding = toolbarBinding;
    }

}
