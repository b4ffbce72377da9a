/*
 * Binds a refund screen with a LinearLayout root, an app bar holding an included default toolbar,
 * date and amount texts, and further text and button views passed up to ToolbarContentBinding. The
 * toolbar is the one local field; its changes set bit 0x1. invalidateAll sets 0x2, which is the
 * only bit that triggers the text transforms in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;

public class RefundBinding extends ToolbarContentBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView amountText;

  public long dirtyFlags;

  public RefundBinding(DataBindingComponent r, View view) {
    // Nine slots: 0 to 3 are the tagged root, app bar, date and amount texts, 4 is the toolbar
    // include inside the app bar, and 5 to 8 come from viewIds.
    this(r, view, ViewDataBinding.mapBindings(r, view, 9, includes, viewIds));
  }

  private RefundBinding(DataBindingComponent r, View view, Object[] bindings) {
    // Matched by position, titleText gets slot 7 (amount), actionButton gets slot 8 (btn_refund),
    // summaryText gets slot 5 (date), detailText gets slot 6 (title) and toolbarBinding gets slot
    // 4.
    super(r, view, 1, (android.widget.TextView) bindings[7], (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[6]
        , (app.ui.binding.ToolbarBindingBase) bindings[4]);
    this.dirtyFlags = -1L;

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.appBar = (AppBarLayout) bindings[1];
    this.appBar.setTag(null);
    this.dateText = (android.widget.TextView) bindings[2];
    this.dateText.setTag(null);
    this.amountText = (android.widget.TextView) bindings[3];
    this.amountText.setTag(null);
    // The toolbar is contained before invalidateAll, which routes its rebind requests through this
    // binding.
    setContainedBinding(this.toolbarBinding);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((app.ui.binding.ToolbarBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(app.ui.binding.ToolbarBindingBase ToolbarBindingBase, int fieldId) {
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
    // The included toolbar gets the same lifecycle owner only because it is passed on here.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Example: a toolbar change alone leaves flags at 0x1, so both transforms are skipped and only
    // executeBindingsOn runs; after invalidateAll, flags are 0x2 and both texts are transformed.
    if ((flags & 0x2L) != 0L) {
      TextViewUtil.applyTransform(this.dateText, true);
      TextViewUtil.applyTransform(this.amountText, true);
    }
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }
  public static final IncludedLayouts includes;
  public static final SparseIntArray viewIds;
  static {
    includes = new IncludedLayouts(9);
    includes.setIncludes(1,
        new String[] {"toolbar_default"},
        new int[] {4},
        new int[] {R.layout.toolbar_default});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.date, 5);
    viewIds.put(com.mingchuangyi.sujibao.R.id.title, 6);
    viewIds.put(R.id.amount, 7);
    viewIds.put(R.id.btn_refund, 8);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
