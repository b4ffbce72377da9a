/*
 * Binds a loading bubble layout with three images and a text view. mapBindings fills five slots,
 * the root in slot 0 and the ids below in slots 1 to 4, and the private constructor casts them for
 * the parent. No fields are observed and executeBindings only clears the flags, so a binding pass
 * updates no views; the flags just track whether a pass is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class LoadingBubbleBinding extends ImageTextBinding3{

    /**
     * Slots 1 to 4 follow the root in slot 0, and the array size 5 given to mapBindings must cover
     * the highest slot.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.loading_bubble, 1);
        VIEW_IDS.put(R.id.loading_dots, 2);
        VIEW_IDS.put(R.id.loading_img, 3);
        VIEW_IDS.put(R.id.loading_text, 4);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loadingRoot;

    public long dirtyFlags = -1L;

    public LoadingBubbleBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, VIEW_IDS));
    }

    private LoadingBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 reserves no observed-field slots, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
        this.loadingRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.loadingRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending bind; 0x1 is the only bit this class uses.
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
