/*
 * Runs a text search over one record's partner transcripts and exposes the result as a LiveData
 * session with a cursor. showMessage builds a session with searchByQuery on viewModelScope and
 * stores it in searchState. pause and release move the cursor forward and back, while stop and an
 * empty query clear the state. showError replaces the state with a single-item session.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Transcript
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.analyticsTracker
import app.auth.mapValue
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import kotlinx.coroutines.launch

class SearchViewModel (
    private val recordId: Long,
    recordRepo: RecordRepository,
    private val transcriptRepo: TranscriptRepository
) : ViewModel(), PlaybackControls {
    /**
     * Null means no active search; observers get this through getStatus.
     */
    private val searchState = MutableLiveData<SearchSession?>(null)

    suspend fun searchByQuery(query: String) : SearchSession {
        analyticsTracker().logEvent("partner_search_text", Bundle().apply {
            putString("search_text", query)
        })

        val trans = transcriptRepo.transLocal.searchByPartner(recordId, "%$query%", Int.MAX_VALUE)
        // Searchable transcripts yield per-dialog hits, and the others yield only per-record match
        // counts.
        val (searchableTrans, closedCaptionTrans) = trans.partition { it.isSearchable() }

        // Matching is a case-sensitive substring test. For example, with query "hi", dialogs
        // ["hi", "ok", "oh hi"] give items at indices 0 and 2.
        val dialogItems = searchableTrans.flatMap { st ->
            st.transcript.dialogs.mapIndexed { di, d ->
                if (d.text.contains(query)) SearchItem.DialogItem(st.transcript, di) else null
            }.filterNotNull()
        }

        // Closed transcripts only report how many regex matches each record contains.
        val regex = runCatching { Regex(query) }.getOrNull()
        // Match counts are summed across all closed transcripts of the same record. For example, 2
        // and 1 matches in record 5 give one item with containingCount 3. An invalid regex leaves
        // regex null, so each count is 0.
        val releaseItems = closedCaptionTrans.groupBy { it.transcript.recordId }
            .entries
            .map { (recordId, st) ->
                SearchItem.ClosedTranscriptItem(recordId, st.flatMap { it.transcript.dialogs
                    .map { runCatching { regex?.findAll(it.text)?.count() }.getOrNull() ?: 0 } }.sum())
            }

        // Dialog hits come before closed-transcript items, and the cursor starts on the first
        // item.
        val searchItems = dialogItems + releaseItems

        return SearchSession(query, searchItems, 0)
    }

    override fun stop() {
        searchState.value = null
    }

    override fun showError(query: String, searchDialogItem: SearchItem.DialogItem) {
        searchState.value = SearchSession(query, listOf(searchDialogItem), 0)
    }

    override fun showMessage(query: String) {
        // An empty query clears the state immediately, with no search and no analytics event.
        if (query.isEmpty()) {
            searchState.value = null
        } else
        viewModelScope.launch {
            searchState.value = searchByQuery(query)
        }
    }

    override fun pause() {
        searchState.mapValue { it.next() }
    }

    override fun getStatus(): LiveData<SearchSession?> = searchState

    override fun release() {
        searchState.mapValue { it.pre() }
    }

    sealed class SearchItem {
        data class DialogItem(val data: Transcript, val dialogIndex: Int) : SearchItem()
        data class ClosedTranscriptItem(val recordId: Long, val containingCount: Int) : SearchItem()
    }
    data class SearchSession(val query: String, val items: List<SearchItem>, val currIdx: Int) {
        /**
         * Index errors are caught, so an empty items list gives a null currentItem.
         */
        val currentItem : SearchItem? = runCatching { items[currIdx] }.getOrNull()
    }
    /**
     * Stepping past either end returns null rather than staying put. For example, with 3 items,
     * next from currIdx 2 and pre from 0 both give null.
     */
    private fun SearchSession.next() : SearchSession? = if (currIdx + 1 <= items.lastIndex) copy(currIdx = currIdx + 1) else null
    private fun SearchSession.pre() : SearchSession? = if (currIdx - 1 >= 0) copy(currIdx = currIdx - 1) else null
}
