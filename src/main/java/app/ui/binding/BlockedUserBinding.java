/*
 * Binds a blocked-user row. It maps eight views from the layout: a profile image, a name, a memo
 * view, a number, a button wrapper and three buttons. It hands them to ProfileMemoBinding. No
 * expressions are bound, so the binding's only state is a dirty flag that invalidateAll sets and
 * executeBindings clears. The constructor ends with invalidateAll so that the first pass runs
 * executeBindings.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class BlockedUserBinding extends ProfileMemoBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root view, so the ids start at 1.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.profile, 1);
        VIEW_IDS.put(R.id.name, 2);
        VIEW_IDS.put(R.id.memos, 3);
        VIEW_IDS.put(R.id.number, 4);
        VIEW_IDS.put(R.id.btn_wrap, 5);
        VIEW_IDS.put(R.id.btn_block, 6);
        VIEW_IDS.put(R.id.btn_blocked, 7);
        VIEW_IDS.put(R.id.btn_unblock, 8);
    }

    public final ConstraintLayout rootView;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public BlockedUserBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 9 is the root slot plus the eight ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_IDS));
    }

    private BlockedUserBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order, so each
        // cast must match the view type that VIEW_IDS puts at that slot. The 0 means no observable
        // fields are watched.
        super(bindingComponent, view, 0
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (FrameLayout) bindings[5]
                , (MemoView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ProfileImageView) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that the root has been mapped.
        this.rootView.setTag(null);
        // Stores this binding on the view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Reports pending work while any dirty bit is set, for example right after invalidateAll and
     * before the next executeBindings.
     */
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Always false, because no observable field is registered.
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
