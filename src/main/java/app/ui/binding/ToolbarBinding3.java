/*
 * Binds a toolbar layout whose root is an appcompat Toolbar with a back ImageButton and two
 * TextViews, and has no variables or expressions. Four slots are mapped. The parent gets slots 3,
 * 1 and 2 as additional, backBtn and title, and slot 0 is kept as the toolbar field. Construction
 * ends with invalidateAll, and executeBindings only clears the dirty flag it sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class ToolbarBinding3 extends ToolbarBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.back_btn, 1);
        // Slots 1 to 3 plus root give 4.
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.title, 2);
        VIEW_IDS.put(R.id.additional, 3);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private ToolbarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[0];
        // The Toolbar is also the root view; its plain layout tag is cleared before setRootTag
        // attaches this binding to it.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports success for any variable id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
