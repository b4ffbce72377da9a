/*
 * Keeps the included toolbar binding of a list screen built from a frame and a RecyclerView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFrameBinding extends ViewDataBinding {

    public final ToolbarBindingBase toolbarBinding;

    /**
     * Passes the component, root and count to ViewDataBinding, then stores the toolbar binding in
     * toolbarBinding.
     */
    public ListFrameBinding(Object component, View view, int revision, FrameLayout frameLayout,
            RecyclerView recyclerView, ToolbarBindingBase binding) {
        super(component, view, revision);
        this.toolbarBinding = binding;
    }
}
