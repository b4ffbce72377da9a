/*
 * Read-only extension properties that forward to fields of the transcript rows, plus a copy helper
 * for EditSession. transcript and bubble both return the same data object. Nothing is computed or
 * cached.
 */
package app.ui.chat

import app.ui.chat.TranscriptListViewModel.DialogItem.BubbleItem
import app.ui.chat.TranscriptListViewModel.DialogItem.TranscriptGroup

// The edit and player view models read a bubble's transcript, dialog index and end, and a
// group's loaded record, under these names; they stand for the rows' own fields.

val BubbleItem.transcript get() = data

/**
 * Returns the row's index as it stands, with no offset applied.
 */
val BubbleItem.dialogIdx get() = index

/** The transcript the bubble belongs to, for its record id and start. */
val BubbleItem.bubble get() = data

/** Where the bubble's dialog ends in its record, in ms. */
val BubbleItem.endPosition get() = position

/** The record with its loaded transcripts. */
val TranscriptGroup.group get() = loadedRecord

/** A new session with the given cursor and edits; EditSession keeps both fields final. */
fun EditSession.copy(position: EditSession.EditPosition = this.position, edits: Map<Long, EditSession.EditOp> = this.edits) =
    EditSession(position, edits)
