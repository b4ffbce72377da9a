/*
 * Binds a progress row: a label and a value text, current and total texts, a warning icon, a
 * progress bar and a tooltip text. The public constructor maps the views once, and the private one
 * passes them to the base class. Nothing is observed or bound, so each pass just clears the single
 * dirty bit set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ProgressBinding extends ProgressItemBinding {
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        // Slots 1 to 7 follow the order the ids are put in here; slot 0 is the root.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.progress_label, 1);
        viewsWithIds.put(R.id.progress_value, 2);
        viewsWithIds.put(R.id.progress_cur_text, 3);
        viewsWithIds.put(R.id.progress_total_text, 4);
        viewsWithIds.put(R.id.ic_warn, 5);
        viewsWithIds.put(R.id.progress, 6);
        viewsWithIds.put(R.id.tooltip, 7);
    }

    public ProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor order differs from slot order: slot 5, the warning icon, and slot
        // 6, the progress bar, come first.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the initial -1 with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bit.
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
            // Nothing is read from or written to the views here.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id returns true without effect.
        boolean variableSet = true;
            return variableSet;
    }
}
