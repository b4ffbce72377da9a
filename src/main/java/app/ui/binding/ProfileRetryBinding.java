/*
 * Binds a layout with a ConstraintLayout root, a circular profile image and a retry text; the
 * image and the text are passed up to AvatarBinding. Nothing is observed, so the dirty bit only
 * tracks whether the first bind after invalidateAll has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class ProfileRetryBinding extends AvatarBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags;

  public ProfileRetryBinding(DataBindingComponent r, View view) {
    // Three slots: 0 is the tagged root, 1 is profile_image and 2 is retry, both from viewIds.
    this(r, view, ViewDataBinding.mapBindings(r, view, 3, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIds));
  }

  private ProfileRetryBinding(DataBindingComponent r, View view, Object[] bindings) {
    super(r, view, 0, (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (android.widget.TextView) bindings[2]
        );
    this.dirtyFlags = -1L;

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No view is updated here; clearing the flag is what makes hasPendingBindings return false
    // afterwards.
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
      // Bit 0x1 is the only dirty bit this binding uses.
      dirtyFlags = 1L;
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
    viewIds.put(R.id.profile_image, 1);
    viewIds.put(R.id.retry, 2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
