/*
 * Binds a membership status screen whose root LinearLayout holds an AppBarLayout with an included
 * default toolbar, four plain text views, and the id'd views handed to DialogBinding3. The
 * included toolbar is local field 0, and onFieldChange marks it dirty. setLifecycleOwner,
 * hasPendingBindings, invalidateAll and executeBindings each pass their work on to the toolbar, so
 * parent and toolbar stay in step. A full invalidate sets bit 4, which makes executeBindings apply
 * TextViewUtil shadows to the four text views. A toolbar change sets only bit 1, which just
 * rebinds the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.logging.TextViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class MembershipStatusBinding
    extends DialogBinding3
{

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout mboundView0;

  public final AppBarLayout mboundView1;

  public final TextView mboundView2;

  public final TextView mboundView3;

  public final TextView mboundView4;

  public final TextView mboundView5;
  public long mDirtyFlags = -1L;

  static
  {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // Slot 1, the AppBarLayout, contains one include whose binding is stored at slot 6; the
    // IncludedLayouts size of 15 matches the array size passed to mapBindings.
    sIncludes.setIncludes(1, new String[] { "toolbar_default" }, new int[] { 6 }, new int[] { R.layout.toolbar_default });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tag_held_subs, 7);
    sViewsWithIds.put(R.id.in_use_status, 8);
    sViewsWithIds.put(R.id.current_membership, 9);
    sViewsWithIds.put(R.id.benefits, 10);
    // The divider id comes from the app's R class, like the other ids.
    sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.divider, 11);
    sViewsWithIds.put(R.id.range_label, 12);
    sViewsWithIds.put(R.id.range, 13);
    sViewsWithIds.put(R.id.extend, 14);
  }

  public MembershipStatusBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private MembershipStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // A local field count of 1 reserves the single observed slot used for the toolbar include;
    // slots 2 to 5 are tagged views, kept below as mboundView2 to mboundView5.
    super(bindingComponent, root, 1, (TextView) bindings[10], (TextView) bindings[9], (View) bindings[11], (Button) bindings[14], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[12], (LinearLayout) bindings[7], (ToolbarBindingBase) bindings[6]);
    mboundView0 = ((LinearLayout) bindings[0]);
    mboundView0.setTag(null);
    mboundView1 = ((AppBarLayout) bindings[1]);
    mboundView1.setTag(null);
    mboundView2 = ((TextView) bindings[2]);
    mboundView2.setTag(null);
    mboundView3 = ((TextView) bindings[3]);
    mboundView3.setTag(null);
    mboundView4 = ((TextView) bindings[4]);
    mboundView4.setTag(null);
    mboundView5 = ((TextView) bindings[5]);
    mboundView5.setTag(null);
    // setContainedBinding links the included toolbar binding to this one as its child binding.
    if (toolbarInclude != null) { setContainedBinding(toolbarInclude); }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean result = false;
    if (localFieldId != 0) {
      return false;
    }
    ToolbarBindingBase toolbarInclude = (ToolbarBindingBase) object;
    // field id 0 stands for every property of the included toolbar
    if (fieldId == 0) {
      synchronized (this) {
        result = true;
        mDirtyFlags |= 1L;
      }
    }
    return result;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings()
  {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Example: after invalidateAll the flags are 4, so the shadows are applied. After
    // onFieldChange(0, toolbar, 0) alone the flags are 1, and 1 & 4 is 0, so only the toolbar
    // rebinds below.
    if ((dirtyFlags & 4L) != 0L) {

      TextViewUtil.applyShadow(mboundView2, true);
      TextViewUtil.applyShadow(mboundView3, true);
      TextViewUtil.applyShadow(mboundView4, true);
      TextViewUtil.applyShadow(mboundView5, true);
    }
    executeBindingsOn(toolbarInclude);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll()
  {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
