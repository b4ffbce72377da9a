/*
 * Abstract data-binding base for a layout with a single TextView; its constructor only forwards
 * the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyTextBinding extends ViewDataBinding {

    public EmptyTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
