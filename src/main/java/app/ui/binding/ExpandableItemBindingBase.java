/*
 * Base binding holding two TextViews, description and expand, each set once from a subclass's
 * constructor arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView expand;

    /**
     * Both parameters are TextViews, so passing them in swapped order still compiles.
     */
    protected ExpandableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView description
            , android.widget.TextView expand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.expand = expand;
    }
}
