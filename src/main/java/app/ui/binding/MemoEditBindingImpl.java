/*
 * Binds an editor layout. mapBindings fills sixteen slots, including a nested toolbar binding
 * built from an included layout, and the constructor hands thirteen views and that nested binding
 * to the base class. The nested binding is the one observed field. A change in it sets bit 0x1,
 * while invalidateAll sets 0x2. Invalidation, pending checks, the lifecycle owner and each binding
 * pass are forwarded to the nested binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class MemoEditBindingImpl extends EditorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Size 16 matches the slot count. The entry says the view in slot 1 holds one include of
        // toolbar_default, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"toolbar_default"}, new int[] {2}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 15 come from ids. Slots 0 and 1, the root and the AppBarLayout, are found by
        // their binding tags instead.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.memo_scroll, 4);
        sViewsWithIds.put(R.id.memo_wrap, 5);
        sViewsWithIds.put(R.id.memos, 6);
        sViewsWithIds.put(R.id.memo_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.overlay, 9);
        sViewsWithIds.put(R.id.suggestion_wrap, 10);
        sViewsWithIds.put(R.id.suggestion_view, 11);
        sViewsWithIds.put(R.id.edit_text_wrap, 12);
        sViewsWithIds.put(R.id.edit_text, 13);
        sViewsWithIds.put(R.id.edit_text_remaining, 14);
        sViewsWithIds.put(R.id.add_btn, 15);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public final com.google.android.material.appbar.AppBarLayout mboundView1;

    public MemoEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MemoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which onFieldChange treats as
        // footerInclude.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (app.ui.binding.ToolbarBindingBase) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks footerInclude as contained in this binding, so its rebind requests are passed up
        // and run inside this binding's pass.
        setContainedBinding(this.footerInclude);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It replaces any earlier flags rather than
                // adding to them.
                mDirtyFlags = 2;
        }
        // The include is invalidated before scheduling, so the pass started by requestRebind finds
        // it dirty too.
        footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterInclude((app.ui.binding.ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterInclude(app.ui.binding.ToolbarBindingBase FooterInclude, int fieldId) {
        // fieldId 0 is BR._all, a change of the whole include. Any other id returns false, so no
        // rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs. A change the include
            // reports during its pass sets a fresh bit and is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(footerInclude);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
