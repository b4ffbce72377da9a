/*
 * Waits for each transition of the adapter's refresh load state into NotLoading with at least one
 * item, then scrolls to the load target and stores the current item count in the shared prevCount
 * reference.
 */
package app.ui.chat

import androidx.paging.LoadState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

suspend fun ScrollStateCollector(
  fragment: TranscriptListFragment,
  scrollTo: ScrollToLoadTarget,
  prevCount: Ref.ObjectRef<Int>
) =
  fragment.transcriptListAdapter.loadStateFlow
    .map { it.refresh }
    .distinctUntilChanged()
    .filter { ue ->
      val loaded = ue is LoadState.NotLoading
      loaded && fragment.transcriptListAdapter.itemCount > 0
    }
    .collect { // align scroll
      scrollTo.scrollToLoadTarget()
      prevCount.element = fragment.transcriptListAdapter.itemCount
    }
