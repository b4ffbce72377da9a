/*
 * Binds a layout whose root is a LinearLayout holding two id'd views, and passes both views to
 * TwoTextBinding3 as text views. The public constructor maps the view tree once, and the private
 * constructor unpacks that array. Nothing is observed and no expression is bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class AutoStartGuideBinding
    extends TwoTextBinding3
{

  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout mboundView0;
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // Index 0 of the mapped array is always the root, so id'd views start at 1; the array size of
    // 3 passed to mapBindings must cover the highest index used here.
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.btn_go_auto_start_list, 2);
  }

  public AutoStartGuideBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private AutoStartGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    mboundView0 = ((LinearLayout) bindings[0]);
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
    synchronized (this) {
      mDirtyFlags = 0L;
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
