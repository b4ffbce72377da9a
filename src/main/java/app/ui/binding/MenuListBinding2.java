/*
 * Binding for a menu screen with a list, a version text and an included toolbar inside the app
 * bar. The constructor maps the views, adopts the toolbar's binding as a child and invalidates
 * itself; every later rebind only clears its own flags and runs the toolbar's pending bindings,
 * since the layout binds no values of its own. hasPendingBindings and setLifecycleOwner likewise
 * pass through to the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class MenuListBinding2 extends BaseMenuListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // The toolbar include lives inside the view in slot 1, the app bar, and its binding takes
        // slot 2; slots 3 and 4 come from the id map, giving the size 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1,
            new String[] {"toolbar_default"},
            new int[] {2},
            new int[] {R.layout.toolbar_default});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.menuList, 3);
        viewIdMap.put(R.id.version_info, 4);
    }
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;

    public long dirtyFlags = -1;

    public MenuListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private MenuListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[3],
                (ToolbarBindingBase) bindings[2], (TextView) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // Routes the toolbar binding's rebind requests through this binding.
        setContainedBinding(this.toolbarInclude);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 a toolbar change; executeBindings treats
            // both alike.
            dirtyFlags = 2;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(ToolbarBindingBase ToolbarInclude, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar's binding gets the same owner so any LiveData it observes follows this
        // screen's lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
