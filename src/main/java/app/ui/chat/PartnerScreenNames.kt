package app.ui.chat

/** The edit toolbar's selection: the pending edit session (its edits). */
typealias SelectionState = EditSession

/** Shows the one toolbar that fits the (transcript mode, record select mode) pair. */
typealias ToolbarModeObserver = ModeChangeObserver<Any?>
