/*
 * Concrete binding for a date thumb layout that declares no variables. The constructor locates the
 * root, the date text and three image views through the id map, hands them to HeaderBinding2, tags
 * the root and marks itself dirty. Each rebind only clears the dirty flag, since no view takes a
 * bound value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class DateThumbBinding extends HeaderBinding2 {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the tagged root,
     * so ids start at 1 and the count of 5 passed below is the highest slot plus one.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.thumb_circle, 2);
        sViewsWithIds.put(R.id.thumb_triangle_top, 3);
        sViewsWithIds.put(R.id.thumb_triangle_bottom, 4);
    }
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public DateThumbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DateThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed before slot 3; the superclass's parameter order decides which field
        // each triangle lands in, so keep this order when editing.
        super(bindingComponent, root, 0, (TextView) bindings[1],
                (ImageView) bindings[2], (ImageView) bindings[4],
                (ImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
