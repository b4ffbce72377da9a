/*
 * Binds a layout whose only mapped child is an overlay view, and passes that view to
 * SingleViewBinding. No expressions are bound, so the binding only keeps a dirty flag:
 * invalidateAll sets it and executeBindings resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class OverlayBinding extends SingleViewBinding  {

    /**
     * The overlay goes to slot 1; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.overlay, 1);
    }

    public final ConstraintLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public OverlayBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 2 is the root plus the overlay.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private OverlayBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The overlay is cast only to View, so any view type in the layout fits.
        super(bindingComponent, view, 0
                , (View) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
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
     * requestRebind schedules executeBindings, which clears the flag again.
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
