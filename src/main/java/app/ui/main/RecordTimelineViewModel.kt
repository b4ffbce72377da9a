/*
 * Turns the paged stream of visible records into a timeline list, adding a leading placeholder and
 * date dividers between records, and passes on selection, edit-mode and banner state from the two
 * shared view models. The Pager builds a fresh VisibleRecordPagingSource on every refresh and
 * keeps the latest one in pagingSource. That lets each debounced refresh signal from
 * MainListViewModel invalidate the current source and trigger a reload.
 */
package app.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import androidx.paging.liveData
import androidx.paging.map
import app.auth.isDifferentDay
import app.ui.ProgressViewModel
import app.visible.model.VisibleRecord
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.util.Date

class RecordTimelineViewModel(
    val mainViewModel: MainViewModel,
    val mainListViewModel: MainListViewModel
) : ProgressViewModel() {

    /**
     * Once a source is invalidated, Paging drops it and asks the factory below for a new one,
     * which replaces this reference; it stays null until the first load.
     */
    private var pagingSource: VisibleRecordPagingSource? = null

    /**
     * No initial key is given, so the first load starts at position 0; placeholders let the list
     * size itself from the source's itemsBefore and itemsAfter.
     */
    val recordPagingData: LiveData<PagingData<VisibleRecord>> = Pager(
        PagingConfig(
            pageSize = 100,
            prefetchDistance = 50,
            enablePlaceholders = true
        ),
        null
    ) {
        KoinJavaComponent.get<VisibleRecordPagingSource>(VisibleRecordPagingSource::class.java).also {
            pagingSource = it
        }
    }.liveData

    /**
     * The mapping runs inside cachedIn, so the wrapped and separated data is shared and can be
     * collected again, for example after a configuration change, without reloading.
     */
    val recordItemPagingData: LiveData<PagingData<RecordTimelineItem>> =
        recordPagingData.map { pagingData ->
            pagingData
                .map<VisibleRecord, RecordTimelineItem> {
                    RecordTimelineItem.RecordItem(it)
                }
                // the header marks the top of the list so the first record gets a divider
                .insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, RecordTimelineItem.PlaceholderItem)
                .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { before, after ->
                    val beforeRecord = (before as? RecordTimelineItem.RecordItem)?.visibleRecord
                    val placeholder = before == RecordTimelineItem.PlaceholderItem
                    val afterDate = beforeRecord?.recordDate

                    val beforeRecord2 = (after as? RecordTimelineItem.RecordItem)?.visibleRecord
                    // A TodayItem after the gap counts as dated now, and a record after it
                    // overrides that with its own date.
                    var beforeDate =
                        if (after is RecordTimelineItem.TodayItem) Date() else null
                    beforeRecord2?.recordDate?.let {
                        beforeDate = it
                    }

                    when {
                        // Between the header and the first record, afterDate is null because the
                        // header is not a RecordItem, so the first record always gets a divider
                        // carrying its own date.
                        placeholder == true && beforeDate != null ->
                            when {
                                afterDate == null || afterDate.isDifferentDay(beforeDate!!) ->
                                    RecordTimelineItem.DividerItem(beforeDate!!)

                                else ->
                                    null
                            }

                        // Between two records, a divider with the later item's date appears only
                        // when isDifferentDay reports the dates apart; records on the 3rd and 4th
                        // give DividerItem(4th), and two on the 3rd give nothing.
                        afterDate != null && beforeDate != null ->
                            if (afterDate.isDifferentDay(beforeDate!!))
                                RecordTimelineItem.DividerItem(beforeDate!!)
                            else
                                null
                        else ->
                            null
                    }
                }
        }.cachedIn(viewModelScope)

    val isRefreshing = mainListViewModel.editMode

    /**
     * Collection lasts as long as viewModelScope; a signal that arrives before the first load
     * finds pagingSource null and is ignored.
     */
    init {
        viewModelScope.launch {
            mainListViewModel.debouncedRefresh.collect {
                pagingSource?.invalidate()
            }
        }
    }

    val samplePartner = mainListViewModel.samplePartner
    val selectedIds = mainListViewModel.selectedRecordIds
    val partnerInfo = mainViewModel.bannerState

    /**
     * These are the item kinds the timeline list can hold; the two objects are singletons compared
     * by identity.
     */
    sealed class RecordTimelineItem {
        object TodayItem : RecordTimelineItem() {}

        data class RecordItem(val visibleRecord: VisibleRecord) : RecordTimelineItem()

        data class DividerItem(val date: Date) : RecordTimelineItem()

        object PlaceholderItem : RecordTimelineItem()
    }

    companion object
}
