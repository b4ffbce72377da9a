/*
 * Binds a LinearLayout root around one TextView with id unlock_in, which is passed to
 * TitleBinding. It has no variables or observed fields, so binding only sets one dirty bit at
 * construction and clears it on execute.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class UnlockBinding extends TitleBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by id and slot 0 is the root, hence 2 slots for mapBindings.
        sViewsWithIds.put(R.id.unlock_in, 1);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public UnlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private UnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        // The dirty field starts with all bits set once the superclass constructor returns; this
        // call replaces that with 1 and asks for the first rebind.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
