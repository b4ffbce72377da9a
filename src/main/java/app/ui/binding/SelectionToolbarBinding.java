/*
 * Binds a selection toolbar layout whose root is a Toolbar holding a back button and a deselect
 * text. mapBindings fills three slots, the root at 0 and the two ids below at 1 and 2, and the
 * private constructor hands the button and text to the parent. No fields are observed, and a
 * binding pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class SelectionToolbarBinding extends IconButtonBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.back_btn, 1);
        VIEW_IDS.put(R.id.deselect_btn, 2);
    }

    // views
    @NonNull
    public final Toolbar toolbar;

    public long dirtyFlags = -1L;

    public SelectionToolbarBinding(@Nullable DataBindingComponent component, View root) {
        // The array size 3 covers the root slot plus the two id slots.
        this(component, root, mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private SelectionToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageButton) bindings[1], (TextView) bindings[2]);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; hasPendingBindings reports true until executeBindings
            // zeroes it.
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
