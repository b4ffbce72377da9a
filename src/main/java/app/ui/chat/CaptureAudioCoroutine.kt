/*
 * Runs a range capture: switches the view model to CAPTURE mode and shows a saving progress
 * message, converts the adapter items at topIdx and bottomIdx into timestamps, passes them with
 * partnerId and recordId to the listener's onCaptureRange, then hides the progress and restores
 * NORMAL mode.
 */
package app.ui.chat

import app.auth.safePeek
import app.ui.chat.TranscriptListViewModel.DialogItem.BubbleItem
import app.ui.chat.TranscriptListViewModel.DialogItem.TranscriptGroup
import com.mingchuangyi.sujibao.R

suspend fun 캡처_작업(fragment: TranscriptListFragment, topIdx: Int, bottomIdx: Int, recordId: Long) {
                    // 캡처 모드 시작
                    fragment.viewModel.setModeDefault(TranscriptListViewModel.Mode.CAPTURE)

                    // 프로그래스 띄우기
                    fragment.viewModel.progress.value = true to fragment.getString(R.string.wait_a_minute_saving_file)

                    // 범위의 타임스탬프 종단 계산
                    val topTimestamp = fragment.transcriptListAdapter.safePeek(topIdx)?.let {
                        // Start comes from the bubble's startPosition, truncated by the integer
                        // division and later multiplied back, so 12345 becomes 12 and then 12000;
                        // a TranscriptGroup maps to 0 and other item types to -1.
                        when (it) {
                            is BubbleItem -> it.bubble.startPosition() / 1000L
                            is TranscriptGroup -> 0L
                            else -> -1L
                        }
                    } ?: return
                    val bottomTimestamp = fragment.transcriptListAdapter.safePeek(bottomIdx)?.let {
                        when (it) {
                            is BubbleItem -> it.endPosition / 1000L
                            else -> -1L
                        }
                    } ?: return

                    // 콜백 수행
                    fragment.listener?.onCaptureRange(
                            fragment.partnerId,
                            recordId,
                            topTimestamp * 1_000,
                            bottomTimestamp * 1_000
                    )

                    // 모드 해제 종단
                    fragment.viewModel.apply {
                        hideProgress()
                        setModeDefault(TranscriptListViewModel.Mode.NORMAL)
                    }
                }
