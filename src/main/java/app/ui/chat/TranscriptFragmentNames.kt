package app.ui.chat

import app.ui.binding.PlayerControlBinding
import app.ui.binding.TranscriptBinding

/** Names TranscriptListFragment and PartnerActivity use for the transcript screen's classes. */
typealias TranscriptListAdapter = TranscriptAdapter

/** The player control bar included in the transcript screen. */
val TranscriptBinding.playController: PlayerControlBinding get() = toolbarBinding
val PlayerControlBinding.play get() = playButton
val PlayerControlBinding.rewind get() = backButton
val PlayerControlBinding.forward get() = nextButton
val PlayerControlBinding.seekBar get() = progressBar

/** Transcript screen's scroll buttons: go to the end, previous and next time interval. */
val TranscriptBinding.goBottom get() = actionButton
val TranscriptBinding.jumpUp get() = footerBinding.firstButton
val TranscriptBinding.jumpDown get() = footerBinding.secondButton

/** View-model names the fragment and activity use (see chatA's name map). */
val TranscriptListViewModel.capturePositionRange get() = capturedPositions
val TranscriptListViewModel.records get() = visibleRecords
val TranscriptListViewModel.DialogItem.capturePosition get() = capturePosition()
val TranscriptListViewModel.DialogItem.recordId get() = recordId()

/** Log tag of the transcript screen (its companion is empty). */
val TranscriptListFragment.Companion.TAG get() = "TranscriptListFragment"
val TranscriptListViewModel.pagedItems get() = transcriptPagingData
