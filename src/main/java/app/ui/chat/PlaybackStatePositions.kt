package app.ui.chat

import app.controller.RecordPlayer.PlaybackState

// The player states keep their position behind getPosition(); the chat screens read it as a
// property.

/** The position in the current record in ms, or null when nothing is loaded. */
val PlaybackState.position: Int? get() = getPosition()

/** The position of a playing flow, which always has one. */
val PlaybackState.PlayFlowState.position: Int get() = getPosition()
