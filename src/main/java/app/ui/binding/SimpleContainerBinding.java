/*
 * Binding for a layout whose only mapped view is a root LinearLayout held by
 * SimpleContainerBindingBase. There are no variables, so invalidateAll sets one bit and
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleContainerBinding extends SimpleContainerBindingBase {

    public SimpleContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inline inside the super call because Java allows no statement before
        // super; its one-slot result gives the root at index 0.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) mapBindings(bindingComponent, root, 1, null, null)[0]
                );
        // rootLayout is the base field that super has just set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier flags with 0x1, the only bit hasPendingBindings can
                // see.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id returns true.
            return variableSet;
    }
}
