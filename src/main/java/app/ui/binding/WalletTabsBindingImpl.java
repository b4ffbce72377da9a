/*
 * Binds a layout with a ViewPager, a TabLayout, a TextView and two included bindings: a toolbar
 * and an AbstractCoinBalanceBinding. The dirty bits are 0x1 when the balance include changes, 0x2
 * for the toolbar include and 0x4 for a full invalidation. executeBindings applies a shadow to the
 * TextView only on a full invalidation, then runs both includes' pending bindings. Invalidation,
 * pending checks and the lifecycle owner are forwarded to both includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;

public class WalletTabsBindingImpl extends MainTabsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Seven slots. The root (slot 0) includes layout_my_coin into slot 4, and the AppBarLayout
        // (slot 1) includes toolbar_default into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_my_coin"}, new int[] {4}, new int[] {R.layout.layout_my_coin});
        sIncludes.setIncludes(1, new String[] {"toolbar_default"}, new int[] {3}, new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final com.google.android.material.appbar.AppBarLayout mboundView1;
    public final android.widget.TextView mboundView2;

    public WalletTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WalletTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observable ids 0 and 1, which onFieldChange maps to
        // bottomInclude and toolbarInclude.
        super(bindingComponent, root, 2
            , (app.ui.binding.AbstractCoinBalanceBinding) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (app.ui.binding.ToolbarBindingBase) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 has no id in the table. mapBindings finds this TextView by its binding tag, and
        // executeBindings applies the shadow to it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.bottomInclude);
        setContainedBinding(this.toolbarInclude);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4 and drops any include bits, since every pass runs both includes
                // anyway.
                mDirtyFlags = 4;
        }
        toolbarInclude.invalidateAll();
        bottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomInclude((app.ui.binding.AbstractCoinBalanceBinding) object, fieldId);
            case 1 :
                return onChangeToolbarInclude((app.ui.binding.ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomInclude(app.ui.binding.AbstractCoinBalanceBinding BottomInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarInclude(app.ui.binding.ToolbarBindingBase ToolbarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        bottomInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change reported during this
            // pass sets a new bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 4, so the shadow is applied. A later
        // toolbar change gives 0x2, and 0x2 & 0x4 is 0, so only the includes rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                TextViewUtil.applyShadow(this.mboundView2, true);
        }
        // Both includes run on every pass, whichever bits were set.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(bottomInclude);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
