/*
 * Holds the views of a layout with a title, an illustration and a description, and passes them to
 * TitleBinding2 in that class's parameter order. The binding has no variables, so its dirty flag
 * only tracks whether the first, empty pass has run.
 */
package app.ui.binding;

public class IllustDescBinding extends TitleBinding2 {

    /**
     * Slot numbers for the three id-mapped children. With the root at slot 0, mapBindings needs
     * four slots.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // If the title id does not match the layout, slot 1 stays null.
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.title, 1);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.illust, 2);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.desc, 3);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IllustDescBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private IllustDescBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments go in superclass order, the reverse of slot order: description (3),
        // illustration (2), title (1).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Requests a first pass. executeBindings() only resets the dirty flags because nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is no variable whose changes need tracking.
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
