/*
 * Binds a pager screen whose root is a ConstraintLayout with a ViewPager2, an indicator view and a
 * Button, and has no variables or expressions. Views are mapped into four slots; slots 2, 3 and 1
 * go to OnboardingPagerBinding in that order, and slot 0 is kept as rootLayout. Construction ends
 * by setting the dirty flag to 0x1 and asking for a rebind, which executeBindings answers by
 * clearing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class OnboardingPagerBinding2 extends OnboardingPagerBinding {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.view_pager, 1);
        VIEW_IDS.put(R.id.indicator, 2);
        VIEW_IDS.put(R.id.next_btn, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OnboardingPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root and 1 to 3 for view_pager, indicator and next_btn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private OnboardingPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the expected types; a layout view of another type at one of these slots
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (ai.telvabex.vito.ui.view.CirclePageIndicator) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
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
