/*
 * Binds a header layout: a ConstraintLayout root with a close image button, an image and two text
 * views, and with no variables or observed fields. The constructor maps five slots, passes slots 1
 * to 4 to the superclass and keeps slot 0 as the root, then requests a first rebind. dirtyFlags
 * alone records whether a rebind is pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class HeaderBinding extends ImageButtonTextBinding {

    /**
     * Slot 0 is the root, so these four ids fill slots 1 to 4. The size 5 passed to mapBindings
     * must stay one larger than the highest slot.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
            VIEW_IDS.put(R.id.btn_close, 1);
            VIEW_IDS.put(R.id.textView4, 2);
            VIEW_IDS.put(R.id.imageView3, 3);
            VIEW_IDS.put(R.id.textView5, 4);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public HeaderBinding(DataBindingComponent bindingComponent,
                         View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order: the close
        // button (1), the image (3), then the text views (2 and 4). Renumbering VIEW_IDS means
        // changing these indexes too.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
                // 0x1 is the only flag. executeBindings just clears it, since no expressions are
                // bound.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notification is never reported as handled.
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
        // Accepts any variableId as set without storing a value.
        boolean variableSet = true;
            return variableSet;
    }
}
