/*
 * Binds a layout whose root is a Toolbar. It hands the title text and back button to
 * AbstractToolbarBinding and keeps the toolbar itself as a field. Nothing is bound, so the dirty
 * flag only records whether the first pass is still pending.
 */
package app.ui.binding;

public class ToolbarBinding extends AbstractToolbarBinding {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        // back_btn fills slot 1 and apply_btn slot 2. The toolbar root is slot 0, so three slots
        // are needed.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.back_btn, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.apply_btn, 2);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 2 (apply_btn) becomes titleView, so that id must name a TextView or a subclass of
        // it in the layout, or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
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
