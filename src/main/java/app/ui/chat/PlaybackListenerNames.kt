/*
 * Extension members through which the transcript screen's listeners reach adapter views, bindings
 * and view-model operations under the names they call. Each one forwards directly to an existing
 * field or method and adds no state. Behaviour, threading and null handling are therefore those of
 * the target.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Record
import app.ui.binding.PlayerControlBinding
import app.ui.binding.TextRowBinding
import app.ui.binding.TranscriptBinding

/** Names the transcript screen's listeners, blinker and capture coroutine use for the adapter, bindings and view model. */
val TranscriptAdapter.RecordInfoViewHolder.headerTimeView get() = headerText

/** The elapsed-time label left of the seek bar (progress_time). */
val PlayerControlBinding.progressTime get() = subtitleText

/** The sticky record header above the list (item_trans_record_sticky) and its container (systemView). */
val TranscriptBinding.recordInfoHeader get() = contentBinding
/**
 * Returns the row binding's container view unchanged.
 */
val TextRowBinding.systemView get() = container

/**
 * Item identity is decided entirely by areItemsTheSame; this only gives it a second name on the
 * companion.
 */
fun TranscriptListViewModel.DialogItem.Companion.isSameItem(
    oldItem: TranscriptListViewModel.DialogItem, newItem: TranscriptListViewModel.DialogItem
): Boolean = areItemsTheSame(oldItem, newItem)

/** Ends the preview of the selected bubble: pauses playback and clears the selection. */
fun TranscriptListViewModel.stopPreview() = onStop()

/** Hides the bubble-click guide (marks it shown). */
fun TranscriptListViewModel.dismissSearchHint() = resumePlayback()

/**
 * restartPlayback defaults to true, so a caller that omits it gets the same call as setMode(mode,
 * true).
 */
fun TranscriptListViewModel.setModeDefault(mode: TranscriptListViewModel.Mode, restartPlayback: Boolean = true) =
    setMode(mode, restartPlayback)

/** Capture the audio between two positions of a record: the same call as the capture-audio menu's onCaptureAudio. */
suspend fun TranscriptListFragment.OnTitleChangeListener.onCaptureRange(partnerId: Long, recordId: Long, start: Long, end: Long) =
    onCaptureAudio(partnerId, recordId, start, end)

/** The edit-apply action the dialog's OK callback belongs to. */
val ApplyEditCallback.owner: EditApplyClickAction get() = action

/** Transcribed already, so a record bought with coins is the user's to read at once. */
fun Record.isOwn(): Boolean = hasTranscript()
