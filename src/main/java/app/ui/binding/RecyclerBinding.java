/*
 * Abstract base binding that keeps a layout's RecyclerView as a final public field, passed in by a
 * subclass together with its observed-field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding( Object bindingComponent, View root,
                            int localFieldCount, RecyclerView RecyclerView )

    {
        super( bindingComponent, root, localFieldCount );

        this.recyclerView = RecyclerView;
    }
}
