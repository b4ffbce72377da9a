/*
 * Binding for a playback control layout. It maps nine view slots, passes the buttons, texts and
 * seek bar to PlayerControlBinding, and binds two variables: a RecordActions view model and a
 * Boolean LiveData named player. Each observed input owns one bit in pendingFlags (volume 0x1,
 * state 0x2, ticks 0x4, player 0x8, selection ticks 0x10), setVm adds 0x20, and invalidateAll sets
 * 0x40. executeBindings takes and clears those bits under the lock and recomputes only the values
 * whose masks they hit. It then re-registers the LiveData it reads and writes enabled states, the
 * speed text and seek bar drawables.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.controller.RecordPlayer;
import app.ui.chat.RecordActions;

import com.mingchuangyi.sujibao.R;

public class PlayerSeekBarBinding extends PlayerControlBinding {
  /**
   * Only slots 6 to 8 are looked up by id here; the constructor reads slots 0 to 8.
   */
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  /**
   * -1 until the constructor's invalidateAll sets it to 0x40; each set bit marks one input whose
   * views need rebinding.
   */
  public long pendingFlags = -1L;

  public final FrameLayout frame;

  static {
    VIEW_INDEXES.put(R.id.progress_time, 6);
    VIEW_INDEXES.put(R.id.controller, 7);
    VIEW_INDEXES.put(R.id.total_time, 8);
  }

  public PlayerSeekBarBinding(androidx.databinding.DataBindingComponent component, View root) {
    // Nine slots: the root frame in 0, bound views in 1 to 5, id-mapped views in 6 to 8.
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_INDEXES));
  }

  // Maps the layout's views once and hands them to the superclass.
  private PlayerSeekBarBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    // Five local fields, matching the registration ids 0 to 4 used by updateLiveDataRegistration
    // and switched on in onFieldChange.
    super(component, root, 5,
        (ImageButton) views[4],
        (ImageButton) views[3],
        (ImageButton) views[2],
        (TextView) views[5],
        (LinearLayout) views[7],
        (TextView) views[6],
        (AppCompatSeekBar) views[1],
        (TextView) views[8]);
    this.backButton.setTag(null);
    this.playButton.setTag(null);
    this.nextButton.setTag(null);
    this.titleText.setTag(null);
    this.frame = (FrameLayout) views[0];
    this.frame.setTag(null);
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty so the first executeBindings computes every view state.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // No setter or listener uses bit 0x40, and every mask tested in executeBindings (0x48, 0x77,
      // 0x61, 0x62, 0x63, 0x64, 0x70) contains it, so a full invalidate refreshes all views.
      pendingFlags = 64L;
    }
    requestRebind();
  }

  /**
   * Evaluates all pending bindings, if any.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for the
    // next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    LiveData<Boolean> player = mPlayer;
    RecordActions viewModel = mVm;
    // 0x48 is the player bit (0x8) plus a full invalidate (0x40); only these change the seek bar
    // drawables.
    long largeFlags = dirtyFlags & 0x48L;
    Drawable thumbDrawable;
    Drawable progressDrawable;
    if (largeFlags != 0L) {
      // A null player or a null value unboxes to false, which selects the normal-size drawables.
      boolean large = ViewDataBinding.safeUnbox(player != null ? player.getValue() : null);
      if (largeFlags != 0L) {
        long thumbFlags;
        long progressFlags;
        if (large) {
          thumbFlags = dirtyFlags | 0x100L;
          progressFlags = 1024L;
        } else {
          thumbFlags = dirtyFlags | 0x80L;
          progressFlags = 512L;
        }
        dirtyFlags = thumbFlags | progressFlags;
      }
      // The thumb here and the track drawable below follow the same large flag, so both switch
      // size together.
      thumbDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.progressBar.getContext(),
          large ? R.drawable.player_seekbar_thumb_large : R.drawable.player_seekbar_thumb);
      Context context;
      int progressId;
      if (large) {
        context = this.progressBar.getContext();
        progressId = R.drawable.bg_seekbar_large;
      } else {
        context = this.progressBar.getContext();
        progressId = R.drawable.bg_seekbar;
      }
      progressDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, progressId);
    } else {
      // Left null when 0x48 is clear; the seek bar setters at the end are skipped then, so the
      // nulls are never applied.
      progressDrawable = null;
      thumbDrawable = null;
    }
    boolean backEnabled = false;
    String speedText;
    boolean playEnabled;
    boolean nextEnabled;
    // 0x77 joins every bit the view-model branch reads: volume, state, ticks, selection ticks, vm
    // and invalidate.
    if ((0x77L & dirtyFlags) != 0L) {
      boolean hasTicks;
      // Ticks are reread when they change (0x4), when the view model is replaced (0x20) or on a
      // full invalidate (0x40).
      if ((dirtyFlags & 0x64L) != 0L) {
        LiveData<RecordActions.RecordTick> ticks;
        if (viewModel != null) {
          ticks = viewModel.getTicks();
        } else {
          ticks = null;
        }
        // Points observer slot 2 at the current ticks LiveData, or at nothing when it is null, so
        // a replaced view model's old ticks no longer trigger rebinds.
        updateLiveDataRegistration(2, ticks);
        // The back button is enabled whenever any tick value is present, whatever its content.
        if ((ticks != null ? ticks.getValue() : null) != null) {
          hasTicks = true;
        } else {
          hasTicks = false;
        }
      } else {
        hasTicks = false;
      }
      // 0x63 is the union of the volume and state masks, so the player is fetched once for both.
      if ((dirtyFlags & 0x63L) != 0L) {
        RecordPlayer recordPlayer;
        if (viewModel != null) {
          recordPlayer = viewModel.getPlayer();
        } else {
          recordPlayer = null;
        }
        if ((dirtyFlags & 0x61L) != 0L) {
          LiveData<Float> volume;
          if (recordPlayer != null) {
            volume = recordPlayer.getVolume();
          } else {
            volume = null;
          }
          updateLiveDataRegistration(0, volume);
          // String.valueOf renders a missing volume as the text null: a volume of 1.5 gives 1.5x,
          // and a null player or value gives nullx.
          speedText = String.valueOf(volume != null ? volume.getValue() : null) + "x";
        } else {
          speedText = null;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
          LiveData<RecordPlayer.PlaybackState> playerState;
          if (recordPlayer != null) {
            playerState = recordPlayer.getState();
          } else {
            playerState = null;
          }
          updateLiveDataRegistration(1, playerState);
          // Play is enabled for any state other than Idle, including a null state or player,
          // because null is not an instance of Idle.
          playEnabled = !((playerState != null ? playerState.getValue() : null)
              instanceof RecordPlayer.PlaybackState.Idle);
        } else {
          playEnabled = false;
        }
      } else {
        playEnabled = false;
        speedText = null;
      }
      // Next is enabled only when a selection tick value is present.
      boolean hasSelection = false;
      if ((dirtyFlags & 0x70L) != 0L) {
        LiveData<RecordActions.RecordTick> selectionTicks;
        if (viewModel != null) {
          selectionTicks = viewModel.getSelectionTicks();
        } else {
          selectionTicks = null;
        }
        updateLiveDataRegistration(4, selectionTicks);
        if ((selectionTicks != null ? selectionTicks.getValue() : null) != null) {
          hasSelection = true;
        }
      }
      nextEnabled = hasSelection;
      backEnabled = hasTicks;
    } else {
      nextEnabled = false;
      playEnabled = false;
      speedText = null;
    }

    // Each view is written only when one of its input bits is dirty, so an unrelated change leaves
    // the other views untouched.
    if ((dirtyFlags & 0x64L) != 0L) {
      this.backButton.setEnabled(backEnabled);
    }
    if ((dirtyFlags & 0x62L) != 0L) {
      this.playButton.setEnabled(playEnabled);
    }
    if ((0x70L & dirtyFlags) != 0L) {
      this.nextButton.setEnabled(nextEnabled);
    }
    if ((dirtyFlags & 0x61L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, speedText);
    }
    if ((dirtyFlags & 0x48L) != 0L) {
      this.progressBar.setProgressDrawable(progressDrawable);
      this.progressBar.setThumb(thumbDrawable);
    }
  }

  /**
   * Each onChange handler counts only fieldId 0, setting its input bit and returning true so a
   * rebind follows; any other id sets nothing and returns false.
   */
  private boolean onChangeVolume(LiveData<Float> volume, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePlayerState(LiveData<RecordPlayer.PlaybackState> playerState,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTicks(LiveData<RecordActions.RecordTick> ticks, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x8 is also set by setPlayer, so either a new LiveData or a new value reloads the
   * drawables.
   */
  private boolean onChangePlayer(androidx.lifecycle.MutableLiveData<Boolean> player, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSelectionTicks(LiveData<RecordActions.RecordTick> selectionTicks,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.pendingFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setVm(RecordActions vm) {
    // Bit 0x20 is in 0x61, 0x62, 0x64 and 0x70, so a new view model recomputes the buttons and
    // speed text but not the drawables.
    this.mVm = vm;
    synchronized (this) {
      pendingFlags |= 0x20L;
    }
    // Tells observers of this binding that the vm property changed before the rebind is scheduled.
    notifyPropertyChanged(com.mingchuangyi.sujibao.BR.vm);
    requestRebind();
  }

  @Override
  public void setPlayer(androidx.lifecycle.MutableLiveData<Boolean> player) {
    // Registers the new LiveData in slot 3 before storing it, so its later value changes reach
    // onChangePlayer.
    updateLiveDataRegistration(3, player);
    this.mPlayer = player;
    synchronized (this) {
      pendingFlags |= 0x8L;
    }
    notifyPropertyChanged(com.mingchuangyi.sujibao.BR.player);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings and
    // setPlayer; an unknown id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeVolume((LiveData<Float>) object, fieldId);
      case 1:
        return onChangePlayerState((LiveData<RecordPlayer.PlaybackState>) object, fieldId);
      case 2:
        return onChangeTicks((LiveData<RecordActions.RecordTick>) object, fieldId);
      case 3:
        return onChangePlayer((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 4:
        return onChangeSelectionTicks((LiveData<RecordActions.RecordTick>) object, fieldId);
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only vm and player are accepted; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (com.mingchuangyi.sujibao.BR.vm == variableId) {
            setVm((RecordActions) variable);
        }
        else if (com.mingchuangyi.sujibao.BR.player == variableId) {
            setPlayer((androidx.lifecycle.MutableLiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
