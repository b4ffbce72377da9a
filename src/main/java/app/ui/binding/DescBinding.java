/*
 * Extends the footer binding by passing its single desc TextView straight to it. It adds no fields
 * of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DescBinding extends ItemEldeLinTransPackFooterBinding {

    public DescBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView desc
    ) {
        super(_bindingComponent, _root, _localFieldCount, desc);
    }


}
