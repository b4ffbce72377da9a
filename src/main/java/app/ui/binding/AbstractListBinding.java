/*
 * Abstract ViewDataBinding for a layout built around a RecyclerView and a title TextView; its
 * constructor forwards the binding component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
