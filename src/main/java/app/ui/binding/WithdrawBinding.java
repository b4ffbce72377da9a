/*
 * Binds a withdraw screen. It maps a description text and cancel and withdraw buttons, and passes
 * them to TwoButtonBinding. No expressions are bound, so a dirty flag is its only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class WithdrawBinding extends TwoButtonBinding  {

    /**
     * Maps three view ids to slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.withdraw_intro_desc, 1);
        VIEW_IDS.put(R.id.btn_cancel, 2);
        VIEW_IDS.put(R.id.btn_withdraw, 3);
    }

    public final FrameLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public WithdrawBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 4 is the root plus the three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private WithdrawBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The parent takes cancel (2), withdraw (3) and the description (1) in that order.
        super(bindingComponent, view, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootView.setTag(null);
        // Keeps this binding on the view for later lookup.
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
