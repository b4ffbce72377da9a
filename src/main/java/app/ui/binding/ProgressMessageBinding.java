/*
 * Captures a progress bar and a message text beneath a ConstraintLayout root and passes them to
 * TextProgressBinding. No expressions are bound, so each rebind just zeroes dirtyFlags under the
 * binding's lock.
 */
package app.ui.binding;

public class ProgressMessageBinding extends TextProgressBinding {

    /**
     * Slot 1 is the progress bar and slot 2 the message. Slot 0 is reserved for the root, giving
     * three slots.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.progress_bar, 1);
        // The message id has to match the id in the layout.
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.message, 2);
    }
    // dirty bits for pending rebinds
    public long dirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgressMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private ProgressMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The message text comes first and the progress bar second, matching the superclass
        // parameters rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding object so DataBindingUtil.getBinding can find it from
        // the view.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Sets a nonzero dirty flag, so the binding reports pending work until the first
        // executeBindings() clears it.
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
        // Locking on this matches invalidateAll and hasPendingBindings, so a reset here cannot
        // interleave with a flag being set.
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
