/*
 * Binds a main toolbar layout holding a logo, a toggle switch, person and time icons, search and
 * menu buttons, a progress bar and two texts. It observes no fields, so its only bind work is the
 * transform applied to the title and subtitle texts after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class MainToolbarBinding extends SettingsRowBinding {
  @NonNull
  public final Toolbar toolbar;

  public long dirtyFlags;

  public MainToolbarBinding(DataBindingComponent r, View view) {
    // Ten slots: 0 is the toolbar, 1 and 2 are the two tagged text views, and 3 to 9 are the views
    // listed in viewIds.
    this(r, view, ViewDataBinding.mapBindings(r, view, 10, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIds));
  }

  private MainToolbarBinding(DataBindingComponent r, View view, Object[] bindings) {
    // Zero local fields are declared because nothing here is observed; slot 8 (hamburger_btn) is
    // passed first, as an ImageButton.
    super(r, view, 0, (android.widget.ImageButton) bindings[8], (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[3],
        (androidx.core.widget.ContentLoadingProgressBar) bindings[9], (android.widget.ImageButton) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4],
        (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.dirtyFlags = -1L;

    this.toolbar = (Toolbar) bindings[0];
    this.toolbar.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Only invalidateAll sets bit 0x2 and onFieldChange never adds bits, so this block runs once
    // per invalidateAll and a pass with no bits set does nothing.
    if ((flags & 0x2L) != 0L) {
      TextViewUtil.applyTransform(this.titleText, false);
      TextViewUtil.applyTransform(this.subtitleText, false);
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
    viewIds.put(R.id.logo, 3);
    viewIds.put(R.id.toggle_btn, 4);
    viewIds.put(R.id.iv_person, 5);
    viewIds.put(R.id.iv_time, 6);
    viewIds.put(R.id.search_btn, 7);
    viewIds.put(R.id.hamburger_btn, 8);
    viewIds.put(R.id.progressBar, 9);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
