/*
 * Binds a dialog layout made of a title, a message, an item list, positive, negative and neutral
 * button views split by two barriers, and a check box at id doNotShowAgain, handing each looked-up
 * view to the base class. The public constructor walks the root once with mapBindings, and the
 * private one casts the resulting slots into the base fields. The layout has no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingchuangyi.sujibao.R;

public class AlertDialogBinding extends FilterListBindingBase {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids take slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 1 before any
     * binding runs.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The title and message IDs come from the app's R class, like the rest.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.message, 2);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.items, 3);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.brBtn1, 4);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.positiveBtn, 5);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.negativeBtn, 6);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.brBtn2, 7);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.neutralBtn, 8);
        viewsWithIds.put(com.mingchuangyi.sujibao.R.id.doNotShowAgain, 9);
    }

    public AlertDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one per entry in sViewsWithIds plus the root at slot 0; null means
        // there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts must follow the order the base
        // constructor takes its views in, not slot order: slots 4 and 7, the two barriers, come
        // first.
        super(bindingComponent, root, 0
                , (Barrier) bindings[4]
                , (Barrier) bindings[7]
                , (CheckBox) bindings[9]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root so the data binding library can find this binding from the view later.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; it only matters that the value is
            // non-zero.
            dirtyFlags = 1;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data here; clearing the flags under the lock is what makes
        // hasPendingBindings report false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids are declared, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }
}
