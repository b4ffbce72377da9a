/*
 * Binds the transcript screen: a transcript view, jump buttons, a mute check box and five included
 * layouts. One include sits in the bottom bar (slot 0) and four in the ConstraintLayout (slot 1).
 * It observes three LiveData values and five child bindings, each with its own dirty bit, and
 * setViewModel adds bit 0x100. executeBindings uses the view model's mode and pending-scroll
 * values to pick the background colour of slot 1, and copies the current player's mute flag into
 * the check box. The inverse listener writes the box back to that flag. The children are
 * invalidated, queried, given a lifecycle owner and executed together with the parent.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.controller.RecordPlayer;
import app.logging.TextViewUtil;
import app.ui.chat.TranscriptListViewModel;

import com.mingchuangyi.sujibao.R;

public class TranscriptBinding2 extends TranscriptBinding {

    /**
     * Thirteen slots. Slot 0 holds bottom_search_controller at slot 7, and slot 1 holds the four
     * layouts at slots 3 to 6. Names, slots and layout ids must line up index by index.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    static {
        INCLUDES.setIncludes(0,
            new String[] {"bottom_search_controller"},
            new int[] {7},
            new int[] {R.layout.bottom_search_controller});        INCLUDES.setIncludes(1,
            new String[] {"item_trans_record_sticky", "capture_overlay_menu", "bottom_play_controller", "bottom_default_controller"},
            new int[] {3,4,5,6},
            new int[] {R.layout.item_trans_record_sticky,
                       R.layout.capture_overlay_menu,
                       R.layout.bottom_play_controller,
                       R.layout.bottom_default_controller});    }

    /**
     * Plain views take slots 8 to 12. Slot 2, the check box, is listed neither here nor in
     * INCLUDES.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
            VIEW_IDS.put(R.id.transcript_view, 8);
            VIEW_IDS.put(R.id.go_bottom, 9);
            VIEW_IDS.put(R.id.jump_container, 10);
            VIEW_IDS.put(R.id.jump_to_playing_up, 11);
            VIEW_IDS.put(R.id.jump_to_playing_down, 12);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.LinearLayout bottomBar;

    public long dirtyFlags = -1;

    public TranscriptBinding2(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private TranscriptBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 8 covers the eight cases 0 to 7 in onFieldChange: five child bindings
        // and three LiveData registrations made in executeBindings.
        super(bindingComponent, root, 8
                , (OptionListBinding) bindings[6],
                (CheckableItemBinding2) bindings[4],
                (android.widget.ImageButton) bindings[9],
                (android.widget.FrameLayout) bindings[10],
                (android.widget.Button) bindings[12],
                (android.widget.Button) bindings[11],
                (androidx.appcompat.widget.AppCompatCheckBox) bindings[2],
                (PlayerControlBinding) bindings[5],
                (TextRowBinding) bindings[3],
                (TwoImageButtonsBinding) bindings[7],
                (ai.telvabex.vito.ui.view.TranscriptView) bindings[8]
        );
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        // bindings[0], the root passed to mapBindings, is kept as bottomBar. Slot 1 becomes
        // rootLayout, which is the view whose background executeBindings replaces.
        this.bottomBar = (android.widget.LinearLayout) bindings[0];
        this.bottomBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if the parent's own flags are set or any of the five children is pending, checked
        // in order with an early return.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 sits above the field bits 0x1 to 0x80 and the view-model bit 0x100.
                // executeBindings tests it to attach the check box listener, so the listener is
                // attached only after a full invalidation.
                dirtyFlags = 0x200L;
        }
        contentBinding.invalidateAll();
        footer.invalidateAll();
        toolbarBinding.invalidateAll();
        header.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 2 and 3 are the LiveData registered in executeBindings for mode, pending scroll
        // and mute flow. Ids 0 and 4 to 7 are child bindings. Each case casts to the type
        // registered in its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((CheckableItemBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelMode((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelApplyEdit((MutableLiveData) object, fieldId);
            case 3 :
                return onChangePlayerMuteFlow((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeListItemBinding((PlayerControlBinding) object, fieldId);
            case 5 :
                return onChangeHeaderBinding((TextRowBinding) object, fieldId);
            case 6 :
                return onChangeFooterBinding((OptionListBinding) object, fieldId);
            case 7 :
                return onChangeTranscriptBottomBar((TwoImageButtonsBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observed object changed
    private boolean onChangeFooter(CheckableItemBinding2 Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered at id 1 for the view model's mode. A value change arrives as field 0 and sets
     * 0x2, which falls inside both the 0x30e and 0x306 masks.
     */
    private boolean onChangeViewModelMode(MutableLiveData ViewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 holds the pending-scroll LiveData. Its bit, 0x4, is in mask 0x306, so a change
     * recomputes the background.
     */
    private boolean onChangeViewModelApplyEdit(MutableLiveData ViewModelApplyEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 holds the player's mute flow. Bit 0x8 is in mask 0x308, so a change re-checks the box.
     */
    private boolean onChangePlayerMuteFlow(MutableLiveData PlayerMuteFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListItemBinding(PlayerControlBinding ListItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(TextRowBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterBinding(OptionListBinding FooterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTranscriptBottomBar(TwoImageButtonsBinding TranscriptBottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(TranscriptListViewModel ViewModel) {
        // Stores the model and sets 0x100. The masks 0x30e, 0x306 and 0x308 all include that bit,
        // so a new model re-reads the mode, the mute flag and the background.
        // notifyPropertyChanged then tells observers of the viewModel property, and a rebind is
        // requested.
        this.mViewModel = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, and the pass works on the local copy. A
        // change that lands mid-pass sets fresh bits and triggers another rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TranscriptListViewModel viewModel = this.mViewModel;
        boolean captureSelect;
        boolean muted;
        // 0x30e combines the mode (0x2), pending scroll (0x4), mute (0x8), view model (0x100) and
        // invalidate-all (0x200) bits. If none is set, mute and captureSelect both default to
        // false.
        if ((dirtyFlags & 0x30eL) != 0) {
            // 0x306 drops only the mute bit. The mode is re-read when pending scroll changes too,
            // because both feed the background.
            long modeDirtyFlags = dirtyFlags & 0x306L;
            if (modeDirtyFlags != 0) {
                LiveData viewModelMode;
                if (viewModel != null) {
                    viewModelMode = viewModel.getMode();
                } else {
                    viewModelMode = null;
                }
                // Points observed field 1 at the current mode LiveData, replacing any earlier one.
                // Passing null stops observing it.
                updateLiveDataRegistration(1, viewModelMode);
                // True only when the mode value equals CAPTURE_SELECT. A null view model, a null
                // LiveData or a null value all give false.
                captureSelect = (viewModelMode != null ? (TranscriptListViewModel.Mode) viewModelMode.getValue() : null)
                        == TranscriptListViewModel.Mode.CAPTURE_SELECT;
                if (modeDirtyFlags != 0) {
                    // Sets 0x800 for capture-select and 0x400 otherwise. Only 0x400 makes the pass
                    // below read and observe pending scroll, so that value is ignored while
                    // capture-select is active.
                    if (captureSelect) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            } else {
                captureSelect = false;
            }
            // 0x308 means the mute flow, view model or invalidate-all bit changed. The player is
            // fetched from the view model again on each such pass.
            if ((dirtyFlags & 0x308L) != 0) {
                RecordPlayer player;
                if (viewModel != null) {
                    player = viewModel.currentPlayerState();
                } else {
                    player = null;
                }
                LiveData viewModelVolume;
                if (player != null) {
                    viewModelVolume = player.getMuteFlow();
                } else {
                    viewModelVolume = null;
                }
                updateLiveDataRegistration(3, viewModelVolume);
                // safeUnbox turns null into false. With no view model, no player, no flow or no
                // value, the box ends up unchecked.
                muted = ViewDataBinding.safeUnbox(viewModelVolume != null ? (Boolean) viewModelVolume.getValue() : null);
            } else {
                muted = false;
            }
        } else {
            muted = false;
            captureSelect = false;
        }
        boolean darkBackground;
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData viewModelApplyEdit;
            if (viewModel != null) {
                viewModelApplyEdit = viewModel.getPendingScroll();
            } else {
                viewModelApplyEdit = null;
            }
            updateLiveDataRegistration(2, viewModelApplyEdit);
            // Dark whenever pending scroll holds any non-null Integer, whatever its number. A
            // value of 5 gives dark; null gives light.
            darkBackground = (viewModelApplyEdit != null ? (Integer) viewModelApplyEdit.getValue() : null) != null;
        } else {
            darkBackground = false;
        }
        long backgroundDirtyFlags = dirtyFlags & 0x306L;
        int backgroundColor;
        if (backgroundDirtyFlags != 0) {
            // Capture-select forces dark even though pending scroll was not read. For example,
            // CAPTURE_SELECT gives black_alpha80. Any other mode with pending scroll 3 also gives
            // black_alpha80. Any other mode with null gives color_lightgrey_bg.
            if (captureSelect) {
                darkBackground = true;
            }
            if (backgroundDirtyFlags != 0) {
                dirtyFlags |= darkBackground ? 0x2000L : 0x1000L;
            }
            backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, darkBackground ? R.color.black_alpha80 : R.color.color_lightgrey_bg);
        } else {
            backgroundColor = 0;
        }
        // The background is replaced with a new ColorDrawable only when a 0x306 bit is set. A mute
        // change alone leaves it as is.
        if ((dirtyFlags & 0x306L) != 0) {
            View view = this.rootLayout;
            view.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Copies the mute flag into the box whenever the mute flow, view model or
            // invalidate-all bit changed.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, muted);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Attaches the inverse listener with no plain OnCheckedChangeListener. This runs only
            // on an invalidate-all pass.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, oOnCheckedChangedAutoK2);
        }
        // The children run after the parent has updated its own views.
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.footer);
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.header);
        executeBindingsOn(this.footerBinding);
    }
    // writes the check box state back to the current player's mute flag
    public InverseBindingListener oOnCheckedChangedAutoK2 = new InverseBindingListener() {
            @Override
            public void onChange() {
                // If the view model, player or flow is null, the check state is dropped. Setting
                // the flow fires field 3, bit 0x8, and the next pass calls setChecked with the
                // same value, which the adapter skips when the box already matches, so the round
                // trip stops there.
                boolean checked = checkBox.isChecked();
                TranscriptListViewModel viewModel = TranscriptBinding2.this.mViewModel;
                if (viewModel != null) {
                    RecordPlayer player = viewModel.currentPlayerState();
                    if (player != null) {
                        MutableLiveData<Boolean> muteFlow = player.getMuteFlow();
                        if (muteFlow != null) {
                            muteFlow.setValue(checked);
                        }
                    }
                }
            }
        };

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((TranscriptListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
