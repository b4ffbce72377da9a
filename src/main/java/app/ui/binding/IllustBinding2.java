/*
 * Binding for an illustration layout with seven slots. Five views found by id (slots 2 to 6) and
 * one tagged text view in slot 1 go to IllustBindingBase, and the root ConstraintLayout stays
 * here. There are no variables, so the single dirty bit only makes the first pass after each
 * invalidateAll call TextViewUtil.applyTransform on titleText with true.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingchuangyi.sujibao.R;

public class IllustBinding2 extends IllustBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // All ids come from the app's R class; the slot numbers have to line up with the casts
        // below.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust, 3);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_back, 4);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_screen, 5);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_free, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IllustBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, the highest being illust_free.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private IllustBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots in the order 1, 3, 4, 6, 5, 2, so illust_free (slot 6) comes
        // before illust_screen (slot 5). Reordering the id map means reordering these casts as
        // well.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                );
        // titleText is a base-class field assigned during super, so it can only be used after that
        // call returns.
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Bit 0x1 comes only from invalidateAll, so the transform runs on the first bind and after
        // each full invalidate, never at any other time.
        if ((dirtyFlags & 0x1L) != 0) {
            {
                app.logging.TextViewUtil.applyTransform(this.titleText, true);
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
