/*
 * Watches the transcript RecyclerView's scrolling: every scroll event is pushed into a conflated
 * channel, and a debounced collector in the fragment's lifecycle scope stops the preview once the
 * selected item has left the screen in NORMAL mode. Scroll state changes record the state on the
 * fragment, hide the record info header when idle, and on drag show it only if the list can scroll
 * outside CAPTURE_SELECT mode.
 */
package app.ui.chat

import ai.telvabex.vito.ui.view.TranscriptView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.canScroll
import app.ui.chat.TranscriptListViewModel.DialogItem
import app.util.ViewUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class TranscriptScrollListener2(
        private val view: TranscriptView,
        private val fragment: TranscriptListFragment
) : RecyclerView.OnScrollListener() {

    /**
     * CONFLATED keeps only the latest pending signal, so trySend from onScrolled never suspends or
     * queues up events.
     */
    val scrollChannel = Channel<Unit>(Channel.CONFLATED)

    init {
        fragment.lifecycleScope.launch {
            // A burst of scroll events less than 100 ms apart produces a single visibility check
            // after the scrolling pauses.
            scrollChannel.consumeAsFlow().debounce(100).collect {
                if (fragment.viewModel.mode.value == TranscriptListViewModel.Mode.NORMAL) {
                    // 현재 선택된 아이템이 화면에 표시되지 않는 경우, 강제로 미리듣기 종료.
                    val selectedItem = fragment.viewModel.selectedDialogItem.value ?: return@collect

                    val anyVisibleItem = fragment.getVisibleItems().any { viewingItem ->
                        DialogItem.isSameItem(viewingItem.second, selectedItem)
                    }
                    if (!anyVisibleItem)
                        fragment.viewModel.stopPreview()
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val binding = fragment.binding

        fragment.scrollState = newState

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                ViewUtils.hide(binding.recordInfoHeader.systemView, true)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val isInSelectMode = fragment.viewModel.mode.value == TranscriptListViewModel.Mode.CAPTURE_SELECT

                // 한 화면에 보이는 영역이 짧은 경우, 배경색 부분을 감춤.
                ViewUtils.setVisible(binding.recordInfoHeader.systemView, canScroll(view.layoutManager) && !isInSelectMode)

                // 검색창 따로 꺼기.
                fragment.viewModel.dismissSearchHint()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollChannel.trySend(Unit)
    }


}
