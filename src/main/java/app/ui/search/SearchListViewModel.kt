/*
 * A view model that turns typed search text into matching partners, matching transcript dialog
 * lines and an optional item carrying a record count. Typed text goes into a conflated channel and
 * is debounced. Each settled query then runs the partner and transcript lookups in parallel on the
 * IO dispatcher and posts the three LiveData lists that mergedResults combines. Paging reuses
 * currentQuery and the date of the last transcript item to fetch 50 more transcripts. Clicking a
 * result loads its linked record and emits a navigation triple.
 */
package app.ui.search

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.auth.combineLatestNotNull
import app.auth.logWarning
import app.auth.toPartnerQueryString
import app.billing.data.PartnerRepository
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.billing.data.BillRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger
import app.ui.Event
import app.ui.ProgressViewModel
import app.ui.search.SearchListViewModel.SearchListItem.ExpandableResultItem
import app.ui.search.SearchListViewModel.SearchListItem.PartnerItem
import app.ui.search.SearchListViewModel.SearchListItem.TranscriptItem
import app.visible.model.SearchedTranscript
import app.visible.model.VisiblePartner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class SearchListViewModel(
    val partnerRepo: PartnerRepository,
    private val visiblePartnerRepo: BillRepository,
    private val recordRepo: RecordRepository,
    private val transRepo: TranscriptRepository
) : ProgressViewModel() {
    private val searchResults = MutableLiveData<List<SearchListItem>>(emptyList())
    val transcriptResults = MutableLiveData<List<SearchListItem>>(emptyList())
    private val expandableResults = MutableLiveData<List<SearchListItem>>(emptyList())
    var currentQuery = ""
    /**
     * distinctUntilChanged drops a triple equal to the previous one, so posting equal lists again
     * does not notify observers.
     */
    val mergedResults: LiveData<Triple<List<SearchListItem>, List<SearchListItem>, List<SearchListItem>>> =
        searchResults
            .combineLatestNotNull(
                transcriptResults, expandableResults
            )
            .distinctUntilChanged()

    /**
     * CONFLATED keeps only the newest unread query, so trySend does not fail for lack of room and
     * older text typed quickly is replaced before the debounce sees it.
     */
    private val queryChannel = Channel<String>(Channel.CONFLATED)

    sealed class SearchListItem {
        // One item per matching dialog line, so a transcript with three matching lines gives three
        // items that differ only by index.
        data class TranscriptItem(
            val partner: VisiblePartner,
            val hasHeader: Boolean,
            val transcript: Transcript,
            var index: Int
        ) : SearchListItem() {
            /**
             * Read once at construction, so index must be inside dialogs, and reassigning index
             * later does not change dialog.
             */
            val dialog = transcript.dialogs[index]
            override fun toString() =
                dialog.text + " - " + SimpleDateFormat("").format(transcript.recDate)
        }

        data class PartnerItem(
            @JvmField val partner: VisiblePartner
        ) : SearchListItem()

        // Built only with a count above zero from setExpandableResult.
        data class ExpandableResultItem(
            val expandableCount: Int
        ) : SearchListItem()
    }

    val navigationEvent =
        MutableLiveData<Triple<VisiblePartner, Record?, Transcript?>>()

    val partnerSelection = MutableLiveData<Event<SearchListItem.PartnerItem>>()

    val refreshEvents = MutableLiveData<Event<Unit>>()


    fun click(
        partner: VisiblePartner,
        transcript: Transcript?
    ) {
        viewModelScope.launch {
            // The record is looked up only when the transcript has a recordId. A partner-only
            // click navigates with a null record and null transcript.
            val record = transcript?.recordId?.let { recordRepo.getRecord(it) }
            Triple(
                partner,
                record,
                transcript
            ).also {
                navigationEvent.value = it
                AppLogger.INSTANCE.logWarning("SearchListViewModel", "partnerToNavigate = $it")
            }
        }
    }

    fun onQueryChanged(text: String) {
        // Hyphens are stripped only when the text matches this pattern. Any other text is sent
        // unchanged.
        val query = if (Pattern.compile("").matcher(text).matches()) text
        else null

        queryChannel.trySend(query?.replace("-", "") ?: text)
    }

    init {
        viewModelScope.launch {
            // A query is searched only after 300 ms with no newer text. collect handles queries
            // one at a time, so a new search starts after the previous one returns.
            queryChannel.consumeAsFlow().debounce(300).collect {
                searchFirstPage(it)
            }
        }
    }

    private suspend fun searchFirstPage(query: String) {
        val (transcriptResult, partnerResult) = fetchSearchResults(query)
        currentQuery = query
        // The size counts dialog items, not transcripts. For example, 30 transcripts with two
        // matches each give 60 items, which skips this refresh. When it is skipped,
        // expandableResults keeps its last posted value.
        if (transcriptResult.size < 50) {
            setExpandableResult()
        }
        transcriptResults.postValue(transcriptResult)
        searchResults.postValue(partnerResult.sortedWith(PartnerNameComparator(query)))
    }

    fun searchNext() {
        viewModelScope.launch { searchNextTransPage() }
    }

    suspend fun searchNextTransPage() {
        // Returns without change when there is no query, no or empty list, or when the last item
        // is not a transcript.
        val query = currentQuery.takeIf { it.isNotBlank() } ?: return

        val list = transcriptResults.value?.toMutableList() ?: return
        if (list.isEmpty()) return

        val lastTrans = (list.last() as? TranscriptItem) ?: return
        // The last item's recDate is the cursor, so the next page continues after the transcripts
        // already shown.
        val newList = transRepo.searchTranscripts(query, lastTrans.transcript.recDate!!, 50).let {
            toSearchResultItem(it, query)
        }

        if (newList.size < 50) {
            setExpandableResult()
        }

        // Appended to a copy, so observers receive a new list instance.
        list += newList
        transcriptResults.postValue(list)
    }

    // 전체 검색 가능 건수 확인
    private suspend fun setExpandableResult() {
        // Counts local records after the serviced-from time in the preferences.
        val count = recordRepo.localDao.countRecordsAfter(SecureLocalUserPrefs.servicedFrom)

        if (count > 0) {
            expandableResults.postValue(
                listOf(ExpandableResultItem(count))
            )
        } else {
            // 검색 가능한 녹취가 없는 경우
            expandableResults.postValue(emptyList())
        }
    }

    private suspend fun fetchSearchResults(
        query: String
    ): Pair<List<SearchListItem>, List<SearchListItem>> {
        return withContext(Dispatchers.IO) {
            // A blank query yields two empty lists without calling either repository.
            if (query.isBlank()) {
                return@withContext Pair(emptyList(), emptyList())
            }

            val partnerDeffer = async { fetchPartners(query) }
            val transDeffer = async { fetchTranscripts(query) }

            // The pair is transcripts first, then partners, which is the reverse of the order the
            // lookups start in.
            Pair(transDeffer.await(), partnerDeffer.await())
        }
    }

    private suspend fun fetchPartners(query: String): List<SearchListItem> {
        // Partner summaries are searched from the same serviced-from time, with the query
        // converted by toPartnerQueryString.
        return visiblePartnerRepo.local.searchSummaries(
            SecureLocalUserPrefs.servicedFrom,
            "${query.toPartnerQueryString()}"
        ).map {
            PartnerItem(it)
        }
    }

    private suspend fun fetchTranscripts(query: String): List<SearchListItem> {
        // Date() makes the first page start from the current time.
        return transRepo.searchTranscripts(
            query, Date(), 50
        ).let {
            toSearchResultItem(it, query)
        }
    }

    private suspend fun toSearchResultItem(
        transResult: List<SearchedTranscript>,
        query: String
    ): List<SearchListItem> {
        return buildList {
            // transcript별로 loop를 돌면서 검색어가 포함된 대화를 찾음
            transResult.forEach { transcript ->
                val partner = visiblePartnerRepo.fetchBill(transcript.transcript.partnerId)
                if (partner != null) {
                    transcript.transcript.dialogs.forEachIndexed { index, dialog ->
                        if (dialog.text.contains(query)) {
                            add(
                                TranscriptItem(
                                    partner,
                                    transcript.isSearchable(),
                                    transcript.transcript,
                                    index
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object
}
