/*
 * Binds a record item layout with a LinearLayout root, a title, a partner name, a record date and
 * a confirm button. mapBindings fills five slots, the root at 0 and the ids below at 1 to 4, and
 * the private constructor passes the texts to the parent in the parent's own order. No fields are
 * observed, and a binding pass only clears the pending flag.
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

public class RecordItemBinding3 extends RecordBaseBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The unqualified R here and the fully qualified R below name the same imported class, so
        // all four ids come from one resource set.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.partner_name, 2);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.rec_date, 3);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.btn_confirm, 4);
    }

    // views
    @NonNull
    public final LinearLayout root;

    public long dirtyFlags = -1L;

    public RecordItemBinding3(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, VIEW_IDS));
    }

    private RecordItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 4, 2, 3, 1 to fit the parent's confirm, partner name, date, title
        // order.
        super(bindingComponent, root, 0,
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // root here is the View parameter; this.root above is the field.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
