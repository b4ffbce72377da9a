/*
 * Binds a membership row. It maps an unlock text and a membership button text and passes them to
 * TextPairBinding. No expressions are bound, so the binding only tracks a dirty flag:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class MembershipBinding extends TextPairBinding  {

    /**
     * Maps the two view ids to slots 1 and 2; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.unlock_in, 1);
        VIEW_IDS.put(R.id.btn_membership, 2);
    }

    public final LinearLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public MembershipBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 3 is the root plus the two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private MembershipBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes the button (slot 2) before the unlock text (slot 1), so the casts
        // follow that order.
        super(bindingComponent, view, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's tag once it is mapped.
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
     * requestRebind schedules executeBindings, which clears the flag set here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
