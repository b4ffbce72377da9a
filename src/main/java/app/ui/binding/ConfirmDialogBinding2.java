/*
 * Binds a confirm dialog. It maps a title, a message, a constraint Barrier and positive and
 * negative buttons, and passes them to BarrierTextBinding. Nothing is bound by expression, so only
 * a dirty flag is tracked: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ConfirmDialogBinding2 extends BarrierTextBinding  {

    /**
     * Slot table for mapBindings. Slot 0 is the root, so the ids start at 1.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Title and message ids come from the app's R class, like the button and barrier ids;
        // each must match the layout's ids.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.message, 2);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.brBtn1, 3);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.positiveBtn, 4);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.negativeBtn, 5);
    }

    public final ConstraintLayout rootView;

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ConfirmDialogBinding2(DataBindingComponent bindingComponent, View view) {
        // The array size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private ConfirmDialogBinding2(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent expects the barrier (slot 3) first, then the message (2), negative (5),
        // positive (4) and title (1). Changing a slot in VIEW_IDS means changing the matching cast
        // here.
        super(bindingComponent, view, 0
                , (Barrier) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that the root has been mapped.
        this.rootView.setTag(null);
        // Keeps this binding on the view so it can be found from the view later.
        view.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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

    /**
     * Sets a nonzero flag and calls requestRebind, which schedules executeBindings. That call then
     * resets the flag to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to handle.
     */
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
