/*
 * Binds a purchase item whose root is a ConstraintLayout and gives its button, text views and
 * divider view to ActionButtonBinding. The public constructor maps the tree once into an
 * eight-slot array, and the private constructor casts each slot. No field is observed and no
 * expression is bound. After the constructor's invalidateAll, the only work executeBindings does
 * is clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class PurchaseItemBinding
    extends ActionButtonBinding
{

  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout mboundView0;
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // All ids, title and divider included, come from the app's R class.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.first_only_tag, 2);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.divider, 3);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.description, 4);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.price_origin, 5);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.price_discounted, 6);
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.btn_buy, 7);
  }

  public PurchaseItemBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private PurchaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Argument order follows ActionButtonBinding, not the id map: the button in slot 7 comes first
    // and the title in slot 1 comes last. Slot 3 is passed as a plain View, not cast to a widget
    // type.
    super(bindingComponent, root, 0, (Button) bindings[7], (TextView) bindings[4], (View) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1]);
    mboundView0 = ((ConstraintLayout) bindings[0]);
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

    /**
     * Returns true for any variable id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
