/*
 * Binds an onboarding page whose root is a ScrollView holding a title, a description, an
 * illustration ConstraintLayout and several ImageViews, twelve views in all besides the root. The
 * public constructor maps them into a thirteen-slot array. The private one hands slots 1 to 12 to
 * the parent in its own order, keeps slot 0 as rootLayout and clears the tags of titleText and the
 * root. executeBindings has one effect: while flag 0x1 is set, it calls
 * TextViewUtil.applyTransform on titleText with true.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class OnboardingBinding extends OnboardingBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot 1 is absent from the id table; that view is found by its tag rather than its id,
        // and it is the one passed as descTop. The title id comes from the app's R class. 13 is the
        // root plus slots 1 to 12.
        VIEW_IDS.put(R.id.star, 2);
        VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.title, 3);
        VIEW_IDS.put(R.id.illust, 4);
        VIEW_IDS.put(R.id.icon_glow_1_1, 5);
        VIEW_IDS.put(R.id.icon_glow_1_2, 6);
        VIEW_IDS.put(R.id.icon_1, 7);
        VIEW_IDS.put(R.id.white_phone, 8);
        VIEW_IDS.put(R.id.icon_glow_2_1, 9);
        VIEW_IDS.put(R.id.icon_glow_2_2, 10);
        VIEW_IDS.put(R.id.icon_2, 11);
        VIEW_IDS.put(R.id.desc_2, 12);
    }
    // views
    @NonNull
    public final android.widget.ScrollView rootLayout;

    public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 reaches the parent as descTop, which the parent stores as titleText. So the view
        // applyTransform works on is slot 1, not the view with the title id in slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        // titleText is the view executeBindings updates, and its layout tag is cleared like the
        // root's.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.ScrollView) bindings[0];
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag is all ones before invalidateAll and 0x1 after it, so this branch runs on the
        // first pass and again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                app.logging.TextViewUtil.applyTransform(this.titleText, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
