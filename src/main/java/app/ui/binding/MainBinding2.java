/*
 * Binding for the main drawer screen. It maps ten slots, including three included layouts with
 * their own bindings: a content layout in slot 5 and two toolbars in slots 3 and 4. Views and
 * includes are passed to DrawerMainBinding. This class registers the three includes as contained
 * bindings and forwards invalidation, pending checks, the lifecycle owner and execution to them.
 * When an include reports a change, it sets parent bit 0x1, 0x2 or 0x4.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingchuangyi.sujibao.R;

import app.ui.main.MainViewModel;

public class MainBinding2 extends DrawerMainBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) places content_main under the view in slot 1, and setIncludes(2,
        // ...) places toolbar_main and toolbar_default under the view in slot 2. The int arrays
        // give the slot each included binding lands in.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"content_main"},
                new int[] {5},
                new int[] {com.mingchuangyi.sujibao.R.layout.content_main});
        sIncludes.setIncludes(2,
                new String[] {"toolbar_main", "toolbar_default"},
                new int[] {3, 4},
                new int[] {com.mingchuangyi.sujibao.R.layout.toolbar_main,
                        com.mingchuangyi.sujibao.R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 6);
        sViewsWithIds.put(R.id.event_banner_wrap, 7);
        sViewsWithIds.put(R.id.event_banner_image, 8);
        sViewsWithIds.put(R.id.indicator, 9);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MainBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per include, which matches onFieldChange ids 0 to 2.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (MainBinding) bindings[5]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (ai.telvabex.vito.ui.view.CirclePageIndicator) bindings[9]
                , (com.google.android.material.navigation.NavigationView) bindings[6]
                , (SettingsRowBinding) bindings[3]
                , (ToolbarBindingBase) bindings[4]
                );
        this.appBarLayout.setTag(null);
        this.drawerLayout.setTag(null);
        // rootLayout here is slot 1, the CoordinatorLayout beneath the DrawerLayout in slot 0, and
        // mainContent is pointed at that same view.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.mainContent = this.rootLayout;
        // setContainedBinding ties each include to this binding, so a rebind an include requests
        // goes through the parent.
        setContainedBinding(this.contentInclude);
        setContainedBinding(this.bottomInclude);
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any include bits set earlier. Each include is then invalidated,
                // so the single rebind covers all four bindings.
                mDirtyFlags = 0x10L;
        }
        bottomInclude.invalidateAll();
        toolbarInclude.invalidateAll();
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work makes the whole screen pending even when this binding's
        // flags are zero; the checks stop at the first hit.
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every include after the base class has stored it.
        super.setLifecycleOwner(lifecycleOwner);
        bottomInclude.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        contentInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Ids follow the flag map: 0 is content, 1 is bottom and 2 is toolbar; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeContentLayout((MainBinding) variable, variableId);
            case 1 :
                return onChangeBottomLayout((SettingsRowBinding) variable, variableId);
            case 2 :
                return onChangeToolbarLayout((ToolbarBindingBase) variable, variableId);
        }
        return false;
    }
    private boolean onChangeContentLayout(MainBinding ContentLayout, int variableId) {
        // 0 is BR._all
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(SettingsRowBinding BottomLayout, int variableId) {
        // Only variableId 0 marks the parent; a change to a single property of the include returns
        // false and leaves these flags alone.
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ToolbarBindingBase ToolbarLayout, int variableId) {
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared but not tested here; executeBindingsOn runs each include's own
            // pending bindings in this order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomInclude);
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(contentInclude);
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {}
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentInclude
        flag 1 (0x2L): bottomInclude
        flag 2 (0x4L): toolbarInclude
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only id that returns true, and it is routed to setViewModel, whose
        // body is empty here.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
