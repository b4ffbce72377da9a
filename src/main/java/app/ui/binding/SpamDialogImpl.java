/*
 * Binding for the spam report dialog layout, which declares no variables. The constructor finds
 * six views by id, passes each to the DialogBaseBinding parameter of the matching name, tags the
 * root and invalidates itself. A rebind writes nothing to the views and only clears the dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class SpamDialogImpl extends DialogBaseBinding {

    /**
     * Slots 1 to 6 follow the order title, message, checkbox, description, positive, negative;
     * slot 0 is the root, so the array size is 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // All ids come from the app's R class; the imported R and the fully qualified one are the
        // same class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.check_spam, 3);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.spam_desc, 4);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.positiveBtn, 5);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.negativeBtn, 6);
    }
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public SpamDialogImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SpamDialogImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base's order: checkbox (3), message (2), negative (6), positive (5),
        // description (4), title (1); the types alone would not catch a swap among the text views.
        super(bindingComponent, root, 0, (CheckBox) bindings[3],
                (TextView) bindings[2], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This must use the app's dataBinding id.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings clears
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
