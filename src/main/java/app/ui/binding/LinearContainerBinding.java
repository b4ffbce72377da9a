/*
 * Wraps a layout whose root is a LinearLayout, keeps that root as rootLayout and adds nothing
 * else. The constructor tags the root with this binding and queues one pass, which only resets
 * dirtyFlags.
 */
package app.ui.binding;

/**
 * Binding for a bare linear layout with no child ids. That is why mapBindings gets a null id map
 * and one slot.
 */
public class LinearContainerBinding extends AbstractSingleLayoutBinding {

    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public LinearContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private LinearContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The cast fails if the layout root is not a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding return
        // this object for the root view.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set. After the constructor that is 0x1, until
            // the first executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
