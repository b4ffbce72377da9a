/*
 * Binds a web page screen: a coordinator layout root, an app bar holding an included default
 * toolbar, and a WebView. mapBindings fills four slots, with the include in slot 2 under the app
 * bar in slot 1 and the web view in slot 3. Pending work is a dirtyFlags bit set kept under the
 * instance lock. Invalidation, lifecycle owner, pending checks and execution are forwarded to the
 * toolbar include, whose field-0 changes mark this binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class WebViewPageBinding extends WebViewBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(1, new String[]{"toolbar_default"}, new int[]{2}, new int[]{R.layout.toolbar_default});
        VIEW_IDS.put(R.id.webview, 3);
    }

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public long dirtyFlags = -1L;

    public WebViewPageBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, INCLUDES, VIEW_IDS));
    }

    private WebViewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the toolbar include observed slot 0.
        super(bindingComponent, root, 1,
                (ToolbarBindingBase) bindings[2], (WebView) bindings[3]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        if (toolbarBinding != null) {
            // Linking the include routes its rebind requests through this binding.
            setContainedBinding(toolbarBinding);
        }
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is a bit the toolbar handler never sets, so either cause leaves the flags
            // nonzero.
            dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBindingBase object, int fieldId) {
        // Only fieldId 0 counts: it sets 0x1 and returns true so a rebind is requested. After
        // invalidateAll and one toolbar change the flags read 0x3.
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
            // Cleared before the include executes, so a change reported meanwhile stays recorded
            // for the next pass.
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
