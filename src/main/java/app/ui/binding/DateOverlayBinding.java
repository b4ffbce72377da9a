/*
 * Binds a date header layout to DividerTextBinding: a ConstraintLayout root, a date text view and
 * an overlay view. The views are mapped once into a three-slot array and cast in the superclass's
 * parameter order, with the root coming last. No variables are bound, so a rebind only resets the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class DateOverlayBinding extends DividerTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.overlay, 2);
    }

    /**
     * The value -1 marks everything pending; invalidateAll in the constructor narrows it to 1, and
     * requestRebind schedules the pass that clears it.
     */
    public long mDirtyFlags = -1L;

    public DateOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private DateOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (TextView) bindings[1],
                (View) bindings[2],
                (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Registers this binding on the root under R.id.dataBinding so the root view can be mapped
        // back to it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any variable id returns true, and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
