/*
 * Binds an app bar screen: a coordinator root, an app bar that holds an included toolbar layout,
 * and a content frame. The included toolbar has its own binding, which this one observes as local
 * field 0 and drives: invalidation, pending checks, the lifecycle owner and execution are all
 * passed down to it. Bit 0x1 of the dirty flags records a change of the included binding, and bit
 * 0x2 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class AppBarBinding extends ToolbarHostBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        // Four slots: the root at 0, the app bar at 1, the included toolbar at 2 and the content
        // container at 3.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        // The toolbar_default layout is included inside the view at slot 1, and its binding object
        // lands in slot 2.
        includes.setIncludes(1, new String[]{"toolbar_default"}, new int[]{2}, new int[]{R.layout.toolbar_default});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.content_container, 3);
    }

    public AppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included toolbar binding, at field id 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (ToolbarBindingBase) bindings[2]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // Registers the included binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidates the child as well, so both rebind on the next pass.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase binding, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the toolbar binding as changed; returning true lets the
                    // library schedule a rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding observes with the same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This binding has no expressions of its own; the child binding is executed right after
        // the flags are cleared.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
