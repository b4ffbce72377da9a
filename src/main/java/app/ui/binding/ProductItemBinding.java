/*
 * Binding for a product item row. Five views found by id (slots 2 to 6) and a tagged text view in
 * slot 1 go to ProductItemBindingBase, and the root ConstraintLayout stays here. The first pass
 * after each invalidateAll turns on strike-through for subtitleText. There are no variables, so
 * nothing else triggers a pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingchuangyi.sujibao.R;

public class ProductItemBinding extends ProductItemBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.description, 4);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.tag, 5);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.price, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProductItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in the order 4, 1, 6, 2, 5, 3. Only slot 2 is cast to RadioButton,
        // so the radio id must name a RadioButton in the layout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // subtitleText is a base field set during super, so this line must come after that call.
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            {
                // strike through the text
                this.subtitleText.setPaintFlags(this.subtitleText.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id returns true.
        boolean variableSet = true;
            return variableSet;
    }
}
