/*
 * Holds the views of a price row whose root is a FrameLayout with three TextViews, and binds no
 * expressions. mapBindings fills four slots from the id table. The private constructor passes
 * slots 3, 2 and 1 to the parent and keeps slot 0 as rootLayout, then invalidateAll sets the dirty
 * flag to 0x1 and schedules a rebind. executeBindings only resets that flag, so hasPendingBindings
 * is true just between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

/**
 * Price row binding with no variables; the title id comes from the app's R class.
 */
public class PriceItemBinding2 extends PriceItemBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.sub_title, 2);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.bestValue_tag, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public PriceItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private PriceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reverse slot order matches the parent's parameters: bestValue_tag, then sub_title, then
        // title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
