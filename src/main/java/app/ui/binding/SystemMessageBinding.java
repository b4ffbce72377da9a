/*
 * Binds a system message row. It maps a container, a not-verified text, a date text and a duration
 * text, and passes them to TextRowBinding. No expressions are bound, so the binding keeps only a
 * dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class SystemMessageBinding extends TextRowBinding  {

    /**
     * Maps four view ids to slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.systemView, 1);
        VIEW_IDS.put(R.id.not_verified, 2);
        VIEW_IDS.put(R.id.date, 3);
        VIEW_IDS.put(R.id.duration, 4);
    }

    public final ConstraintLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    public SystemMessageBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 5 is the root plus the four ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private SystemMessageBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes the date (3), duration (4), not-verified (2) and container (1) in that
        // order. Each cast must match its slot.
        super(bindingComponent, view, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootView.setTag(null);
        // Stores this binding on the view for later lookup.
        view.setTag(R.id.dataBinding, this);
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
     * Any nonzero value marks the binding as pending. executeBindings clears all bits, so only
     * zero versus nonzero matters here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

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
