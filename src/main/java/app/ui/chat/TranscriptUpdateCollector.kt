/*
 * After each load state emission with a non-empty list, launches the bubble-click guide in its own
 * coroutine until AppConfig records it as shown, leaving collection unblocked.
 */
package app.ui.chat

import androidx.lifecycle.lifecycleScope
import app.local.prefs.AppConfig
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

suspend fun TranscriptUpdateCollector(fragment: TranscriptListFragment) =
  fragment
    .transcriptListAdapter
    .loadStateFlow
    .filter { fragment.transcriptListAdapter.itemCount > 0 }
    .collect {
      // 말풍선 클릭 설명 띄우기
      if (!AppConfig.INSTANCE.didShowGuideOfBubbleClick) {
        fragment.lifecycleScope.launch {
          fragment.bubbleGuideTask()
        }
      }
    }
