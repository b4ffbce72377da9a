/*
 * Binds a tabbed screen: a coordinator layout root, an app bar holding an included default
 * toolbar, a tab layout, a divider and a ViewPager2 container. mapBindings fills six slots, with
 * the toolbar include in slot 2 under the app bar in slot 1. Pending work is a dirtyFlags bit set
 * kept under the instance lock, and invalidation, lifecycle owner, pending checks and execution
 * are all forwarded to the toolbar include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mingchuangyi.sujibao.R;

public class MainTabsBinding2 extends TabsBaseBinding {

    /**
     * The include declared on slot 1, the app bar, places the toolbar_default binding in slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Views found by id take slots 3 to 5, after the root, the app bar and the include.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(1, new String[]{"toolbar_default"}, new int[]{2}, new int[]{R.layout.toolbar_default});
        VIEW_IDS.put(R.id.tabbar, 3);
        VIEW_IDS.put(R.id.divider2, 4);
        VIEW_IDS.put(R.id.container, 5);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinator;

    public long dirtyFlags = -1L;

    public MainTabsBinding2(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, INCLUDES, VIEW_IDS));
    }

    private MainTabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed slot, id 0, which onFieldChange maps to the
        // toolbar include. The casts take the app bar from slot 1, the pager from 5, the divider
        // from 4, the tabs from 3 and the include from 2, in the parent's parameter order.
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[1], (ViewPager2) bindings[5], (View) bindings[4], (TabLayout) bindings[3], (ToolbarBindingBase) bindings[2]);
        this.appbar.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, a bit the toolbar change handler never sets, so either cause leaves the
            // flags nonzero.
            dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its views rebind in the pass this call schedules.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is known; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeInToolbarInclude((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInToolbarInclude(ToolbarBindingBase object, int fieldId) {
        // A change with fieldId 0 sets bit 0x1 and returns true, so the framework requests a
        // rebind. After invalidateAll plus one such change the flags read 0x3; any other fieldId
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the include runs, so a change reported during its execution
            // leaves a bit set for the next pass.
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
