/*
 * Binds a confirmation layout whose root is a LinearLayout with four TextViews, and has no
 * variables or expressions. The public constructor gathers the views by slot. The private one
 * passes them to QuadTextBinding in slot order 4, 2, 3, 1, keeps slot 0 as rootLayout, then marks
 * the binding dirty. mDirtyFlags holds the only state: it moves from all ones to 0x1 in the
 * constructor, and to 0 when executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class RecordConfirmBinding extends QuadTextBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The title id comes from the app's R class, like the other ids. Slot numbers index the
        // bindings array, and slot 0 is the root, giving a size of 5.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.partner_name, 2);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.rec_date, 3);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.btn_confirm, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public RecordConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private RecordConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is btn_confirm, partner_name, rec_date, title. Each is cast to TextView, so a
        // view of another type at that slot would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Any id is reported as set and the value is dropped.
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
