/*
 * Binds a settings screen whose root is a NestedScrollView and hands a SwitchCompat, several text
 * views and an illustration group with two images to SettingsSwitchBinding. The public constructor
 * maps the tree once into a nine-slot array, and the private constructor casts each slot. No field
 * is observed, so the dirty flag changes only through invalidateAll. Each rebind after that
 * reapplies a TextViewUtil transform to the description text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class CloudSettingsBinding
    extends SettingsSwitchBinding
{

  public static final SparseIntArray sViewsWithIds;

  public final NestedScrollView mboundView0;
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // Title resolves through the imported R class, while the other ids name the same app R class
    // in full.
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust, 3);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_back, 4);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.illust_storage_size, 5);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.desc_1, 6);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.cloud_switch, 7);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.desc_3, 8);
  }

  public CloudSettingsBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private CloudSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 1 has no entry in sViewsWithIds. It is a tagged view found by mapBindings and is passed
    // as the third text view, while slots 2 to 8 follow the id map above.
    super(bindingComponent, root, 0, (SwitchCompat) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[8], (ConstraintLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[2]);
    descriptionText.setTag(null);
    mboundView0 = ((NestedScrollView) bindings[0]);
    mboundView0.setTag(null);
    root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public void executeBindings()
  {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Bit 1 is set only by invalidateAll, including the call in the constructor, so the transform
    // runs on the first bind and after each later invalidateAll, not on every frame.
    if ((dirtyFlags & 1L) != 0L) {

      TextViewUtil.applyTransform(descriptionText, true);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void invalidateAll()
  {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
