/*
 * Concrete binding for a menu list screen. mapBindings fills a five-slot array that includes a
 * toolbar_default layout, the constructor casts the FrameLayout, RecyclerView and included toolbar
 * into ListFrameBinding's fields, and the toolbar is attached as a contained binding. With no
 * variables to bind, its work is tracking dirty bits (0x1 for toolbar changes, 0x2 for full
 * invalidation) and forwarding lifecycle, invalidation and execution to the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class MenuListBinding extends ListFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The slots are: root 0, app bar 1, included toolbar 2, the view with the container id 3,
        // and the menu RecyclerView 4. The include's parent is slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            1
            , new String[] {"toolbar_default"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.menuList, 4);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Holds slot 0, the root CoordinatorLayout, not the FrameLayout with the container id, which
     * goes to the superclass from slot 3.
     */
    @NonNull
    public final CoordinatorLayout container;

    public MenuListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the included toolbar binding.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (ToolbarBindingBase) bindings[2]
            );
        this.container = (CoordinatorLayout) bindings[0];
        this.container.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // Ties the toolbar binding held by ListFrameBinding to this one, so executeBindingsOn can
        // run it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, and the toolbar is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here even when this binding's own flags are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        // fieldId 0 is the whole-object change; other ids return false, so no rebind is requested
        // for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same lifecycle owner as this binding.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // There are no expressions of its own to evaluate, so a pass resets the flags and only
        // runs the toolbar's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
