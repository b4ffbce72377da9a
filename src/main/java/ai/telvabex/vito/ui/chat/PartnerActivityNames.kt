package ai.telvabex.vito.ui.chat

import app.ui.binding.InputBarBinding
import app.ui.binding.MainPaneBinding

/** PartnerActivity's names for the main pane: sliding pane and its toolbars. */
val MainPaneBinding.slidePane get() = slidingPane
val MainPaneBinding.toolbarSearch get() = toolbarBinding
val MainPaneBinding.toolbarActions get() = footerBinding2
val MainPaneBinding.toolbarMemo get() = detailBinding
val InputBarBinding.searchEdit get() = inputField

/** The activity switches the transcript screen's mode through the fragment. */
fun app.ui.chat.TranscriptListFragment.setMode(mode: app.ui.chat.TranscriptListViewModel.Mode) = setScreenState(mode)
val app.ui.chat.ChatViewModel.visiblePartner get() = partner
fun Float.dpToPx(): Int = app.util.dpToPx(this)
