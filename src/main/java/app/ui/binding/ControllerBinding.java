/*
 * Binds a layout whose root is a ConstraintLayout holding a LinearLayout and two image buttons,
 * with no variables and no observed fields. The constructor maps the inflated views into a
 * four-slot array, passes slots 1 to 3 to the superclass and keeps slot 0 as the root. It then
 * marks everything dirty so a first rebind is requested. dirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ControllerBinding extends TwoImageButtonsBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, and
     * the size 4 passed below must exceed the largest slot used here.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
            VIEW_IDS.put(R.id.controller, 1);
            VIEW_IDS.put(R.id.bt_up, 2);
            VIEW_IDS.put(R.id.bt_down, 3);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -1;

    public ControllerBinding(DataBindingComponent bindingComponent,
                             View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. bindings[3] and bindings[2] are the
        // down and up buttons, following VIEW_IDS.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[3],
                (android.widget.ImageButton) bindings[2],
                (android.widget.LinearLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding after its own tag has been cleared.
        setRootTag(root);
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
