/*
 * Binds a record list row: a check box, a lock icon, time, duration and free-tag texts, a cloud
 * status mark, a divider, a failure text, a messages text, a progress bar and a buy button. Unlike
 * most bindings here, the root layout is passed to the base class as slot 0 and kept in the
 * inherited rootLayout field rather than in a field of its own. No variables or observed fields
 * exist, so rebinding only clears the dirty flag set by invalidateAll.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.RecordBuyButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class RecordItemBinding extends RecordItemBinding4 {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Twelve ids fill slots 1 to 12, leaving slot 0 for the root.
        viewsWithIds.put(R.id.info_wrap, 1);
        viewsWithIds.put(R.id.locked, 2);
        // The time ID comes from the app's R class, like the other row IDs.
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.time, 3);
        viewsWithIds.put(R.id.for_free_tag, 4);
        viewsWithIds.put(R.id.cloud_status_mark, 5);
        viewsWithIds.put(R.id.duration, 6);
        viewsWithIds.put(R.id.desc_divider, 7);
        viewsWithIds.put(R.id.fail_text, 8);
        viewsWithIds.put(R.id.messages, 9);
        viewsWithIds.put(R.id.check, 10);
        viewsWithIds.put(R.id.record_buy_btn, 11);
        viewsWithIds.put(R.id.progress, 12);
    }

    public RecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root and the twelve ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private RecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root constraint layout, goes to the base class first; the rest follow the
        // base constructor's order, e.g. slot 10, the check box, before slot 5, the cloud status
        // mark.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatCheckBox) bindings[10]
                , (ImageView) bindings[5]
                , (View) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[12]
                , (RecordBuyButton) bindings[11]
                , (TextView) bindings[3]);
        // rootLayout is the inherited field, filled from slot 0 by the base constructor.
        this.rootLayout.setTag(null);
        // Needed so the binding can be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it only matters that the value is non-zero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings resets the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass is just the reset.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
