/*
 * Binds a plan card whose root is a FrameLayout and hands six id'd views, five text views and a
 * LinearLayout, to PlanCardBaseBinding. The public constructor maps the view tree once into a
 * seven-slot array, which the private constructor casts. Nothing is observed and no expression is
 * bound, so executeBindings just clears the flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class PlanCardBinding
    extends PlanCardBaseBinding
{

  public static final SparseIntArray sViewsWithIds;

  public final FrameLayout mboundView0;
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // Title comes from the imported R class, the other ids name the same app R class in full.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.sub_title, 2);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.secret_remained_time, 3);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.sub_description, 4);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.items, 5);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.bestValue_tag, 6);
  }

  public PlanCardBinding(DataBindingComponent bindingComponent, View root)
  {
    // The size 7 is one slot for the root plus the six id entries, so adding an id means raising
    // this size.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private PlanCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The super call takes the views in reverse of the id map, slot 6 first and slot 1 last. A new
    // id therefore needs both a slot here and a matching position in the PlanCardBaseBinding
    // constructor.
    super(bindingComponent, root, 0, (TextView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
    mboundView0 = ((FrameLayout) bindings[0]);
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
