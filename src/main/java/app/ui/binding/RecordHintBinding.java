/*
 * Binds a hint layout whose root LinearLayout is itself the container field, so there is no
 * separate root field. Of the four slots, 1 and 2 are tagged text views and only slot 3 comes from
 * an id. Because no field is observed, the styling in executeBindings runs on the first bind and
 * again only after invalidateAll. That styling colors the description text using a string resource
 * and a resolved color, and underlines a string resource in the other text view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class RecordHintBinding
    extends RecordHintBaseBinding
{

  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.how_to_turn_on_record2, 3);
  }

  public RecordHintBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private RecordHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 0 is the root, passed as container; slot 1 becomes descriptionText and slot 2 becomes
    // underlineText, which the tag clearing below relies on.
    super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
    descriptionText.setTag(null);
    container.setTag(null);
    underlineText.setTag(null);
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
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    if ((dirtyFlags & 1L) != 0L) {

      // The color is read through descriptionText's own resources, and both texts come from string
      // resources.
      TextViewUtil.applyColors(descriptionText, descriptionText.getResources().getString(R.string.description_how_to_turn_on_record_color), ViewDataBinding.getColorFromResource(descriptionText, R.color.color_blue));
      TextViewUtil.applyUnderline(underlineText, underlineText.getResources().getString(R.string.how_to_turn_on_record3_underline));
    }
  }

  /**
   * Reports pending work until executeBindings has cleared the flag that invalidateAll set.
   */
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
