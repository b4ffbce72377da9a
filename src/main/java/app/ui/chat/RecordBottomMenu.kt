package app.ui.chat

/**
 * The selected bubble's bottom menu (bottom_default_controller) on the transcript screen: its
 * capture and edit buttons (CaptureClickListener, EditClickListener) reach the screen through owner.
 */
class RecordBottomMenu(@JvmField val owner: TranscriptListFragment)

/** Binds the bottom menu's play button to a bubble (RecordPlayClick), on the given transcript screen. */
class BubbleBinder(@JvmField val fragment: TranscriptListFragment)
