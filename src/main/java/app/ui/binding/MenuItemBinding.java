/*
 * Binds a menu item row: a LinearLayout root with a title text and a summary text, both passed up
 * to DualTextBinding. No fields are observed and executeBindings only clears the dirty bits, so
 * binding sets nothing on the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class MenuItemBinding extends DualTextBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags;

  public MenuItemBinding(DataBindingComponent r, View view) {
    // Three slots: 0 is the tagged root, 1 is menu_title and 2 is menu_summary, both from viewIds.
    this(r, view, ViewDataBinding.mapBindings(r, view, 3, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIds));
  }

  private MenuItemBinding(DataBindingComponent r, View view, Object[] bindings) {
    // The summary in slot 2 is passed before the title in slot 1.
    super(r, view, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]
        );
    this.dirtyFlags = -1L;

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation and keeps hasPendingBindings true until executeBindings
      // runs.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.menu_title, 1);
    viewIds.put(R.id.menu_summary, 2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
