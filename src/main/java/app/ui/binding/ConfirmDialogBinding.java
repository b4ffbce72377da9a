/*
 * Abstract base for a layout with a button, an image and a text view. The constructor gives only
 * the root, the component and the field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnOk
        , android.widget.ImageView imageView
        , android.widget.TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
