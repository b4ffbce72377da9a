/*
 * Gives the transcript screen's fragment and activity their own names for members of the generated
 * bindings, the list view model, the adapter and the data models, and each name only forwards to
 * the member it wraps. Typealiases rename listener and observer classes, and small factory
 * functions build the guide and jump-button observers around a fragment. Most entries hold no
 * state. The two var properties write straight through to the binding's view model and to a bubble
 * holder's mPosition. bubbleGuideTask is the only function with logic, and it only marks a row in
 * the view model for a later scroll.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import app.controller.RecordPlayer
import app.ui.binding.CheckableItemBinding2
import app.ui.binding.OptionListBinding
import app.ui.binding.PlayerControlBinding
import app.ui.binding.TranscriptBinding
import app.ui.binding.TwoImageButtonsBinding
import app.auth.getItemOrNull
import com.mingchuangyi.sujibao.R

/** Names TranscriptListFragment and PartnerActivity use for the transcript screen's classes. */
typealias TranscriptListAdapter = TranscriptAdapter

/** The player control bar included in the transcript screen. */
val TranscriptBinding.playController: PlayerControlBinding get() = toolbarBinding
/**
 * Each player-bar name is a computed getter, so it reads the binding's field again on every access
 * instead of keeping a view.
 */
val PlayerControlBinding.play get() = playButton
val PlayerControlBinding.rewind get() = backButton
val PlayerControlBinding.forward get() = nextButton
val PlayerControlBinding.seekBar get() = progressBar

/**
 * Transcript screen's scroll buttons: go to the end; previous and next time interval (jump_up and
 * jump_down in jump_container, shown in PLAY mode). jump_to_playing_up/down are the binding's own.
 */
val TranscriptBinding.goBottom get() = actionButton
/**
 * Both jump buttons are looked up by id inside container on every access, because the binding has
 * no field for them; the ids must stay in that layout for the lookup to find them.
 */
val TranscriptBinding.jumpUp: Button get() = container.findViewById(R.id.jump_up)
val TranscriptBinding.jumpDown: Button get() = container.findViewById(R.id.jump_down)
val TranscriptBinding.jumpContainer get() = container

/** The screen's view model variable (the binding class only has the setter). */
var TranscriptBinding.viewModel: TranscriptListViewModel?
    get() = mViewModel
    set(value) = setViewModel(value)

/** Included bars: capture overlay (capture_overlay_menu), search (bottom_search_controller), bottom actions (bottom_default_controller). */
val TranscriptBinding.captureOverlayMenu: CheckableItemBinding2 get() = footer
/**
 * The three included bars sit under binding fields that don't match their roles: footer is the
 * capture overlay, footerBinding is the search bar and header is the bottom action bar.
 */
val TranscriptBinding.searchController: TwoImageButtonsBinding get() = footerBinding
val TranscriptBinding.bottomActionBar: OptionListBinding get() = header
/** The mute check box, two-way bound to the player's mute flag. */
val TranscriptBinding.mute get() = checkBox

/** Capture overlay: the options button (capture_btn), the help text on top and the option row at the bottom. */
val CheckableItemBinding2.menuButton get() = backButton
val CheckableItemBinding2.topBar get() = titleText
val CheckableItemBinding2.bottomBar get() = container

/** Search bar: bt_up is the binding's second button, bt_down its first. */
val TwoImageButtonsBinding.searchUp get() = secondButton
/**
 * Up maps to the second button and down to the first, so swapping these two would reverse the
 * search direction.
 */
val TwoImageButtonsBinding.searchDown get() = firstButton

/** Player bar: its view model, the seeking flag that enlarges the seek bar, the speed label and the total time. */
fun PlayerControlBinding.setViewModel(viewModel: RecordActions?) = setVm(viewModel)
/**
 * Passes the seeking-flag LiveData to the binding's setPlayer; null is forwarded as it is.
 */
fun PlayerControlBinding.setPlaybackSpeed(isSeeking: MutableLiveData<Boolean>?) = setPlayer(isSeeking)
val PlayerControlBinding.speed get() = titleText
val PlayerControlBinding.totalTime get() = durationText

/** View-model names the fragment and activity use (see chatA's name map). */
val TranscriptListViewModel.capturePositionRange get() = capturedPositions
/**
 * records reads visibleRecords, so callers see only the rows the view model currently shows.
 */
val TranscriptListViewModel.records get() = visibleRecords
/**
 * Both item names call the DialogItem functions on each read, so their values follow the item
 * instead of being stored.
 */
val TranscriptListViewModel.DialogItem.capturePosition get() = capturePosition()
val TranscriptListViewModel.DialogItem.recordId get() = recordId()

/** Log tag of the transcript screen (the simple class name, as BaseFragment.logTag). */
val TranscriptListFragment.Companion.TAG get() = "TranscriptListFragment"
/**
 * Forwards to transcriptPagingData on each read.
 */
val TranscriptListViewModel.pagedItems get() = transcriptPagingData

/** Listeners and observers the fragment names that stand in app/ui/chat and unnamed under other names. */
typealias PlayControllerClickListener = unnamed.PlaybackControlClickListener
typealias SearchClickListener = unnamed.SearchClickListener
/**
 * The generic observers are fixed to Any? here, so callers can use them without naming a value
 * type.
 */
typealias PlayerStateObserver = unnamed.PlaybackStateObserver<Any?>
typealias PlayerProgressObserver = ProgressObserver<Any?>
typealias PlayingItemObserver = StateObserver<Any?>
typealias PlaySeekBarChangeListener = PlaybackSeekListener
typealias TranscriptScrollChangedListener = TranscriptScrollListener
typealias TranscriptTouchListener = PlayTouchListener
typealias ControllerLayoutListener = LayoutHeightListener
typealias SearchResultObserver = TranscriptSearchObserver<Any?>

/** The capture range (a sorted set) drives the capture guide text and button (CaptureGuideObserver). */
fun CaptureHideObserver(fragment: TranscriptListFragment) = CaptureGuideObserver<Any?>(fragment)

/** In the fragment, the PLAY-mode ticks (ModeLiveDataSelector) drive the jump-to-playing buttons. */
fun ModeChangeObserver(fragment: TranscriptListFragment) = JumpButtonObserver<Any?>(fragment)

/** Rows the list adds around the pages: the top padding row and the bottom padding row. */
val TranscriptListViewModel.DialogItem.Companion.Header: TranscriptListViewModel.DialogItem
    get() = TranscriptListViewModel.DialogItem.SpacerItem
/**
 * Header maps to SpacerItem and Footer to PlaceholderItem, and both are single shared objects, so
 * every list gets the same two padding instances.
 */
val TranscriptListViewModel.DialogItem.Companion.Footer: TranscriptListViewModel.DialogItem
    get() = TranscriptListViewModel.DialogItem.PlaceholderItem

/** Whether the row is the one [state] is playing. */
fun TranscriptListViewModel.DialogItem.isPlayingAt(state: RecordPlayer.PlaybackState) = isPlaying(state)

/** The fragment's names for a record whose audio file is gone, a dialog's text and a partner's name. */
val Record.isFileMissing: Boolean get() = isMissing()
/**
 * isFileMissing calls isMissing() on each read; message and name() forward text and name
 * unchanged, and name() keeps the model's nullability.
 */
val Dialog.message: String get() = text
fun Partner.name(): String? = name

/** The edit session the fragment keeps observed while its view exists. */
val TranscriptEditViewModel.dialogs get() = recordList

/**
 * Shows the bubble-click guide over the first visible bubble row (the adapter dims the other rows);
 * viewModel.resumePlayback() later clears it and marks the guide shown.
 */
suspend fun TranscriptListFragment.bubbleGuideTask() {
    // The guide is prepared only in NORMAL mode with no scroll already pending, so it never
    // replaces a scroll that another mode or request set up.
    if (viewModel.mode.value != TranscriptListViewModel.Mode.NORMAL || viewModel.pendingScroll.value != null) return
    // getVisibleItems gives (position, item) pairs, and the first BubbleItem among them is taken;
    // with none on screen the task ends without changes. Example: visible rows 4 (a group), 5 and
    // 6 (bubbles) give position 5.
    val position = getVisibleItems().firstOrNull { it.second is TranscriptListViewModel.DialogItem.BubbleItem }?.first ?: return
    // Storing the position in pendingScroll also blocks a second run, because the check above
    // returns while it is non-null.
    viewModel.pendingScroll.value = position
}

/** A bubble holder's item, set before an off-screen bind (the holder reads it through currentItem()). */
var TranscriptAdapter.BubbleViewHolder.item: TranscriptListViewModel.DialogItem?
    get() = mPosition
    set(value) { mPosition = value }
/**
 * Returns the item at position through getItemOrNull, typed as a DialogItem.
 */
fun TranscriptAdapter.getItem(position: Int): TranscriptListViewModel.DialogItem? = getItemOrNull(position)
