/*
 * Binds a LinearLayout row holding an icon and a description text, using three slots with the root
 * in slot 0. The two child views are passed to the superclass, and the root is kept here. The
 * binding then invalidates itself to request a first rebind; there are no variables or observed
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ItemDescBinding extends TwoViewBinding {

    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
            // Slot 1 must be an ImageView and slot 2 a TextView, because the constructor casts
            // them to those types.
            VIEW_IDS.put(R.id.icon, 1);
            // The icon id and the description id both come from the app's R.
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.description, 2);
    }

    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public ItemDescBinding(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ItemDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the description before the icon, the reverse of their slot
        // order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                // Sets the single pending bit. executeBindings only resets it, since nothing is
                // bound.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes nothing.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // True for any id, with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }
}
