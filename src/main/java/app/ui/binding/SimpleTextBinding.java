/*
 * Binds a layout made of a single TextView. mapBindings is called with one slot and no id map, so
 * slot 0 is the root itself and becomes messageText in MessageBinding. No field or expression is
 * bound, so executeBindings only clears the flag set by invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class SimpleTextBinding
    extends MessageBinding
{

  public long mDirtyFlags = -1L;

  public SimpleTextBinding(DataBindingComponent bindingComponent, View root)
  {
    // The cast requires the inflated root to be a TextView; any other root type fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    messageText.setTag(null);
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
