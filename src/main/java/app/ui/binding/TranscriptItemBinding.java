/*
 * Binds a transcript item whose root is a ConstraintLayout and hands seven id'd views, including a
 * ProfileImageView, a SpeakerSwitchButton and a BubbleView, to TranscriptItemBaseBinding. The
 * public constructor maps the tree once into an eight-slot array, and the private constructor
 * casts each slot to the type the base expects. No field or expression is bound, so
 * executeBindings only clears the flag set by invalidateAll.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.ProfileImageView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class TranscriptItemBinding
    extends TranscriptItemBaseBinding
{

  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout mboundView0;
  public long mDirtyFlags = -1L;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.systemView, 1);
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.partner_name, 3);
    sViewsWithIds.put(R.id.trans_text, 4);
    sViewsWithIds.put(R.id.speaker_switch_btn, 5);
    sViewsWithIds.put(R.id.playing, 6);
    sViewsWithIds.put(R.id.overlay, 7);
  }

  public TranscriptItemBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // receives the views of a single mapBindings pass
  private TranscriptItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slots are passed in the base constructor's order, not the id map's: overlay from slot 7
    // first, then the name from 3, playing from 6, the profile from 2, the switch from 5, the
    // system view from 1, and the bubble from slot 4.
    super(bindingComponent, root, 0, (View) bindings[7], (TextView) bindings[3], (ImageView) bindings[6], (ProfileImageView) bindings[2], (SpeakerSwitchButton) bindings[5], (ConstraintLayout) bindings[1], (BubbleView) bindings[4]);
    mboundView0 = ((ConstraintLayout) bindings[0]);
    mboundView0.setTag(null);
    // Tagging the root with this binding under R.id.dataBinding lets data binding look the binding
    // up again from the root view.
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
