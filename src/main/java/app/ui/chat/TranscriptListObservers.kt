/*
 * Maps and observers that connect the transcript fragment to its view model and the player. The
 * mapper functions turn a PlaybackState or Mode into the values the controls bind to. The
 * observers forward changes to fragment-side observers or to the activity listener, and
 * BottomActionObserver rewires the bottom menu for each selected bubble. ScrollRequestHandler
 * works only on the view model's pending scroll request: it finds that request's row in the
 * adapter, scrolls to it and then stops the controller. HistoryEventObserver keeps the previous
 * mode between calls, so one instance must observe the whole mode stream.
 */
package app.ui.chat

import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth.findItemPosition
import app.auth.timerLiveData
import app.controller.RecordPlayer.PlaybackState
import app.ui.binding.OptionListBinding
import app.ui.chat.TranscriptListViewModel.DialogItem
import app.ui.chat.TranscriptListViewModel.Mode
import app.ui.chat.TranscriptListViewModel.PagingTarget
import app.util.dpToPx
import app.visible.model.VisiblePartner

/** Player state as the controls need it: 0, something is loaded (seek bar enabled); 1, it is playing (pause icon). */
class PlayerStateMapper(private val kind: Int) : Function<PlaybackState, Boolean> {
    /**
     * Any kind other than 0 behaves as 1. Example: a paused state with a record gives true for
     * kind 0 and false for kind 1.
     */
    override fun apply(state: PlaybackState): Boolean = if (kind == 0) state.record != null else state.isActive
}

/** 0: the state itself, for the seek bar and elapsed time; 1: the playing position, to follow the playing row. */
class PlayerProgressMapper(private val kind: Int) : Function<PlaybackState, Any?> {
    /**
     * Kind 0 passes the whole state through, so one observer can read both position and duration.
     */
    override fun apply(state: PlaybackState): Any? = if (kind == 0) state else state.getPosition()
}

/** Sets the seek bar range and total time from the record the player holds (DurationObserver). */
class PlayerObserver(fragment: TranscriptListFragment) : Observer<PlaybackState> {
    /**
     * The wrapped observer is built once per instance and receives only the state's record, which
     * may be null when nothing is loaded.
     */
    private val durationObserver = DurationObserver<Any?>(fragment)

    override fun onChanged(state: PlaybackState) {
        durationObserver.onChanged(state.record)
    }
}

/** Opens the partner's profile (PartnerProfileObserver) once per event. */
class ObserverPartnerList(fragment: TranscriptListFragment) : Observer<VisiblePartner> {
    private val profileObserver = PartnerProfileObserver<Any?>(fragment)

    override fun onChanged(partner: VisiblePartner) {
        profileObserver.onChanged(partner)
    }
}

/** In PLAY mode a 500 ms tick (PlayStateSwitchMap), otherwise a LiveData that never emits. */
class ModeLiveDataSelector : Function<Mode, LiveData<Unit>> {
    /**
     * A new MutableLiveData with no value never emits, so outside PLAY mode the downstream
     * observer gets no ticks; each switch into PLAY starts a fresh 500 ms timer.
     */
    override fun apply(mode: Mode): LiveData<Unit> =
        if (mode == Mode.PLAY) timerLiveData(500L) else MutableLiveData()
}

/** Hands each edit session (null when none) to the activity, which enables the edit toolbar's apply for it. */
class UnitObserver(private val fragment: TranscriptListFragment) : Observer<EditSession?> {
    override fun onChanged(session: EditSession?) {
        // With no listener attached, the session is dropped.
        fragment.listener?.updateSelectionState(session)
    }
}

/** Follows the screen's modes: a scroll to the playing row still pending when PLAY mode ends is dropped. */
class HistoryEventObserver(private val fragment: TranscriptListFragment) : Observer<Mode> {
    /**
     * Starts as null, so the first mode received can never count as leaving PLAY.
     */
    private var previousMode: Mode? = null

    override fun onChanged(mode: Mode) {
        // Only a scroll aimed at the playing row is stopped, and a pending scroll to a record or
        // transcript survives the mode change. Example: PLAY then NORMAL with a CurrentTarget
        // pending stops it, but NORMAL then EDIT does not.
        if (previousMode == Mode.PLAY && mode != Mode.PLAY
            && fragment.viewModel.scrollController.pending?.target == PagingTarget.CurrentTarget) {
            fragment.viewModel.scrollController.stop()
        }
        previousMode = mode
    }
}

/**
 * Bottom menu of the selected bubble (bottom_default_controller): play from it, edit it, or start a
 * capture with it. Shown while a bubble is selected in NORMAL mode.
 */
class BottomActionObserver(
    private val bar: OptionListBinding,
    private val fragment: TranscriptListFragment
) : Observer<DialogItem.BubbleItem?> {
    override fun onChanged(item: DialogItem.BubbleItem?) {
        val viewModel = fragment.viewModel
        // The bar shows only for a selected bubble in NORMAL mode; the mode is read once here, so
        // a later mode change alone does not hide the bar.
        bar.root.visibility =
            if (item != null && viewModel.mode.value == Mode.NORMAL) View.VISIBLE else View.GONE
        // With no item, the listeners from the last selection stay set on the hidden bar.
        if (item == null) return
        // The listeners are replaced on every change, so each click acts on the item passed in
        // this call.
        bar.thirdRow.setOnClickListener {
            fragment.logEvent("btm_record_play")
            viewModel.setMode(Mode.PLAY)
        }
        bar.secondRow.setOnClickListener {
            fragment.logEvent("btm_record_edit")
            // The mode switches to EDIT before startEdit receives the item.
            viewModel.setMode(Mode.EDIT)
            viewModel.startEdit(item)
        }
        bar.firstRow.setOnClickListener {
            fragment.logEvent("btm_record_capture")
            viewModel.setMode(Mode.CAPTURE_SELECT)
        }
    }
}

/**
 * Scrolls the list to a requested row once that row is loaded. A request is done after its scroll,
 * or when the view model's scroll controller dropped it.
 */
class ScrollRequestHandler(private val fragment: TranscriptListFragment) {
    fun handle(request: TranscriptListViewModel.ScrollRequest) {
        val viewModel = fragment.viewModel
        // Identity check: a request that is no longer the pending one, because it was replaced or
        // stopped, is ignored.
        if (request !== viewModel.scrollController.pending) return
        val adapter = fragment.transcriptListAdapter
        // When the target row is not loaded yet, the lookup gives null and the method returns
        // without stopping the controller, so the request stays pending for a later call.
        val position = when (val target = request.target) {
            PagingTarget.CurrentTarget -> {
                // Without a player state there is no playing row to find, so the request stays
                // pending.
                val state = viewModel.player.state.value ?: return
                adapter.findItemPosition { it.isPlayingAt(state) }
            }
            is PagingTarget.RecordTarget -> adapter.findItemPosition {
                it is DialogItem.TranscriptGroup && it.record.id == target.record.id
            }
            is PagingTarget.TranscriptTarget -> adapter.findItemPosition {
                it is DialogItem.BubbleItem && it.data.id == target.transcript.id
            }
            // NoTarget scrolls to the last row; an empty adapter gives -1, which becomes null and
            // ends the call.
            PagingTarget.NoTarget -> (adapter.itemCount - 1).takeIf { it >= 0 }
        } ?: return
        // The playing row keeps 30 dp above it and a transcript 60 dp, as scrollToCurrentPlayback does.
        val offset = when (request.target) {
            PagingTarget.CurrentTarget -> dpToPx(30f)
            is PagingTarget.TranscriptTarget -> dpToPx(60f)
            else -> 0
        }
        // scrollToPositionWithOffset puts the top of the row offset pixels below the top of the
        // list.
        fragment.binding.transcriptView.layoutManager.scrollToPositionWithOffset(position, offset)
        // Stopping after the scroll marks the request done, so calling again with the same request
        // returns at the identity check.
        viewModel.scrollController.stop()
    }
}
