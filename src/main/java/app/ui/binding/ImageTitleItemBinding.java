package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mingchuangyi.sujibao.R;

/**
 * Binding for a row with a divider, an image and a title, with no bound expressions.
 */
public class ImageTitleItemBinding extends IconRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This R class is the app's own, imported here; the data binding tag below names it in
        // full.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.image, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.title, 3);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public ImageTitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root plus three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private ImageTitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is cast to RelativeLayout, so the layout's root must be that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The dataBinding tag id comes from the app package, like the imported R.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions; only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
