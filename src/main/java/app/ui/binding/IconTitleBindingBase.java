/*
 * Abstract parent for the icon-and-title binding; its constructor takes an icon and two TextViews
 * and calls the ViewDataBinding constructor with component, root and field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBindingBase extends ViewDataBinding {

    public IconTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.TextView subButton
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
