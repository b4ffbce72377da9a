/*
 * Binds a settings screen with a radio choice between allowing cellular data and Wi-Fi only, a
 * status text and an included default toolbar. The constructor maps the view tree, passes the
 * radio views and toolbar up to RadioGroupBinding, and schedules a first bind. executeBindings
 * then clears dirtyFlags under the object lock, transforms the status text and rebinds the
 * toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;

public class CellularSettingsBinding extends RadioGroupBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final TextView statusText;

  public long dirtyFlags;

  public CellularSettingsBinding(DataBindingComponent r, View view) {
    // mapBindings fills seven slots: 0 to 2 are the tagged root, app bar and status text, 3 is the
    // toolbar_default include inside the app bar, and 4 to 6 come from viewIds.
    this(r, view, ViewDataBinding.mapBindings(r, view, 7, includes, viewIds));
  }

  private CellularSettingsBinding(DataBindingComponent r, View view, Object[] bindings) {
    super(r, view, 1, (android.widget.RadioButton) bindings[5], (android.widget.RadioGroup) bindings[4]
        , (app.ui.binding.ToolbarBindingBase) bindings[3],
        (android.widget.RadioButton) bindings[6]
        );
    // All bits are set here; invalidateAll at the end of the constructor replaces them with 0x2.
    this.dirtyFlags = -1L;

    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.appBar = (AppBarLayout) bindings[1];
    this.appBar.setTag(null);
    this.statusText = (android.widget.TextView) bindings[2];
    this.statusText.setTag(null);
    // The toolbar is contained before invalidateAll, so its rebind requests go through this
    // binding rather than being scheduled on their own.
    setContainedBinding(this.toolbarInclude);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarInclude((app.ui.binding.ToolbarBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarInclude(app.ui.binding.ToolbarBindingBase ToolbarInclude, int fieldId) {
    // Only fieldId 0, the id data binding uses for a whole-object change, sets bit 0x1 and returns
    // true to ask for a rebind.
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
    this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Bit 0x2 is set only by invalidateAll; a toolbar-only change leaves flags at 0x1, so the
    // transform is skipped and only the toolbar rebinds.
    if ((flags & 0x2L) != 0L) {
      TextViewUtil.applyTransform(this.statusText, true);
    }
    executeBindingsOn(toolbarInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }
  public static final IncludedLayouts includes;
  public static final SparseIntArray viewIds;
  static {
    includes = new IncludedLayouts(7);
    includes.setIncludes(1,
        new String[] {"toolbar_default"},
        new int[] {3},
        new int[] {R.layout.toolbar_default});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.net_radio_group, 4);
    viewIds.put(R.id.allow_cellular, 5);
    viewIds.put(R.id.wifi_only, 6);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
