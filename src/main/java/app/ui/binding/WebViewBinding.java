/*
 * Binds a web screen whose root CoordinatorLayout holds an AppBarLayout with an included default
 * toolbar, plus an id'd WebView; both are handed to WebContentBinding. The toolbar include is
 * local field 0, and onFieldChange records its changes. Lifecycle owner, pending checks,
 * invalidation and execution are each passed on to the toolbar. This binding has no expressions of
 * its own, so executeBindings clears the flags whatever bits are set and then rebinds the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class WebViewBinding
    extends WebContentBinding
{

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final CoordinatorLayout mboundView0;

  public final AppBarLayout mboundView1;
  public long mDirtyFlags = -1L;

  static
  {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 1, the AppBarLayout, contains the include, whose binding lands in slot 2. The WebView
    // id takes slot 3, and the 4 slots cover the root, app bar, include and WebView.
    sIncludes.setIncludes(1, new String[] { "toolbar_default" }, new int[] { 2 }, new int[] { R.layout.toolbar_default });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webview, 3);
  }

  public WebViewBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 1, (ToolbarBindingBase) bindings[2], (WebView) bindings[3]);
    mboundView0 = ((CoordinatorLayout) bindings[0]);
    mboundView0.setTag(null);
    mboundView1 = ((AppBarLayout) bindings[1]);
    mboundView1.setTag(null);
    if (toolbarInclude != null) { setContainedBinding(toolbarInclude); }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean result = false;
    if (localFieldId != 0) {
      return false;
    }
    ToolbarBindingBase toolbarInclude = (ToolbarBindingBase) object;
    // field id 0 stands for every property of the included toolbar
    if (fieldId == 0) {
      synchronized (this) {
        result = true;
        // Sets bit 1, which is separate from the bit 2 that invalidateAll uses; executeBindings
        // treats both the same because it checks neither.
        mDirtyFlags |= 1L;
      }
    }
    return result;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings()
  {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    executeBindingsOn(toolbarInclude);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // A parent with clean flags still reports pending work while the included toolbar has its own,
    // so a caller checking only this binding sees both.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll()
  {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
