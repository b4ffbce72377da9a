/*
 * Binds the purchase confirm layout. mapBindings fills four slots, a LinearLayout root and the
 * three text views listed below, and the private constructor hands them to the parent in its
 * parameter order. No fields are observed, and a binding pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class PurchaseConfirmBinding extends PurchaseBaseBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.buy_count, 1);
        VIEW_IDS.put(R.id.total_count, 2);
        VIEW_IDS.put(R.id.btn_confirm, 3);
    }

    // views
    @NonNull
    public final LinearLayout root;

    public long dirtyFlags = -1L;

    public PurchaseConfirmBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    private PurchaseConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], the confirm button, goes first, then the buy count from slot 1 and the
        // total from slot 2, matching the parent's parameter order.
        super(bindingComponent, root, 0,
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the View parameter, not the field of the same name declared above.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks a pending bind until executeBindings zeroes it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
