package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mingchuangyi.sujibao.R;

/**
 * Binding for a refund row with date, title, divider, amount, button and done label; nothing is
 * bound.
 */
public class RefundItemBinding extends ButtonPanelBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        // Ids are taken from the app's R class; each slot must match its cast in the constructor.
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.title, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.divider, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.btn_refund, 5);
        sViewsWithIds.put(R.id.refund_done, 6);
    }

    public RefundItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 is the root plus six tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private RefundItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root layout, is passed to the superclass instead of being held in a field
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // rootLayout is set by the superclass call above, so this must come after it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
