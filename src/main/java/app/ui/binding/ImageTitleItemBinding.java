package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.huawei.updatesdk.R;

/**
 * Binding for a row with a divider, an image and a title, with no bound expressions.
 */
public class ImageTitleItemBinding extends IconRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This R class is the one imported here; the data binding tag below uses the app's own R
        // class.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(com.appsflyer.R.id.image, 2);
        sViewsWithIds.put(com.appsflyer.R.id.title, 3);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public ImageTitleItemBinding(o.o.e bindingComponent, View root) {
        // The count 4 covers the root plus three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private ImageTitleItemBinding(o.o.e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root is cast to RelativeLayout, so the layout's root must be that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The dataBinding tag id comes from the app package, not the imported R.
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        z();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void z() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        L();
    }

    // True while a rebind is pending
    @Override
    public boolean w() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions; only clears the dirty flags
    @Override
    public void k() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
