/*
 * Abstract binding for a layout with two text views. The label and value views are stored as
 * labelText and valueText and stay fixed once the constructor ends.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;

    public DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView label
        , android.widget.TextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = label;
        this.valueText = value;
    }


}
