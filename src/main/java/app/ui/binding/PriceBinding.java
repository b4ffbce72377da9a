/*
 * Data binding for a price row of four text views, with no bound expressions. It finds the views
 * in a single mapBindings pass and gives them to DetailRowBinding. It registers itself on the root
 * and requests a first pass, and that pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mingchuangyi.sujibao.R;

public class PriceBinding extends DetailRowBinding {

    /**
     * Slots 1 to 4 hold the views found by id. Slot 0 is the LinearLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.origin_price, 1);
        sViewsWithIds.put(R.id.discount_label, 2);
        sViewsWithIds.put(R.id.discount, 3);
        sViewsWithIds.put(R.id.discounted_price, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public PriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root and the four price views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private PriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor. For example, discount in slot 3 comes first
        // and origin_price in slot 1 comes last, so these casts must change together with
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe.
        return false;
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings() true until the next pass.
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
        // The flag is cleared under the same lock that invalidateAll() uses to set it.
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
        // True is returned for every id even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
