/*
 * Pages VisiblePartner rows from a source fetched through Koin, wraps each in a PartnerListItem
 * with header and spacer rows on top, and caches the result in viewModelScope. The pager's factory
 * stores the source it creates in pagingSource, so the init collector can invalidate it whenever
 * mainListViewModel.debouncedRefresh emits; the Pager then calls the factory again. Selection
 * state and banner events are passed straight through from the two shared view models.
 */
package app.ui.main

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.liveData
import androidx.paging.map
import app.ui.ProgressViewModel
import app.visible.model.VisiblePartner
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class PartnerListViewModel(
    val mainViewModel: MainViewModel,
    val mainListViewModel: MainListViewModel
) : ProgressViewModel() {

    /**
     * Null until the pager first loads, so a refresh emitted before then invalidates nothing.
     */
    private var pagingSource: PagingSource<Int, VisiblePartner>? = null

    /** 파트너 목록 LiveData */
    val partnerPagingData = Pager(
        config = PagingConfig(pageSize = 100, prefetchDistance = 50, enablePlaceholders = true),
        pagingSourceFactory = {
            pagingSource = KoinJavaComponent.get(VisiblePartnerPagingSource::class.java)
            pagingSource!!
        }
    ).liveData

    /**
     * Each PagingData emission is run through PartnerPagingTransform, and cachedIn keeps the
     * transformed stream alive in viewModelScope.
     */
    val partnerItemPagingData: LiveData<PagingData<PartnerListItem>> =
        Transformations.map(partnerPagingData, PartnerPagingTransform()).cachedIn(viewModelScope)

    init {
        // Reload the partner list whenever the main list requests a refresh
        viewModelScope.launch {
            mainListViewModel.debouncedRefresh.collect {
                // After invalidation the Pager drops this source and calls pagingSourceFactory
                // again, which overwrites pagingSource with what Koin returns.
                pagingSource?.invalidate()
            }
        }
    }

    /**
     * These hold the very objects owned by mainListViewModel, so a change made through either view
     * model is seen by both.
     */
    val isSelectionMode = mainListViewModel.editMode
    val selectedPartner = mainListViewModel.samplePartner
    val selectedIds = mainListViewModel.selectedRecordIds

    val mainEvents = mainViewModel.bannerState

    /**
     * Row types for the list: one per partner, plus the header and spacer rows the transform adds.
     */
    sealed class PartnerListItem {
        data class PartnerItem(val partner: VisiblePartner) : PartnerListItem()
        object PartnerHeaderItem : PartnerListItem()
        object PartnerSpacerItem : PartnerListItem()
    }

    private class PartnerPagingTransform : Function<PagingData<VisiblePartner>, PagingData<PartnerListItem>> {
        override fun apply(input: PagingData<VisiblePartner>): PagingData<PartnerListItem> {
            // Both separators use FULLY_COMPLETE, so they appear only once loading in both
            // directions has finished; the spacer, inserted last, comes first, above the sample row.
            return input
                .map { PartnerListItem.PartnerItem(it) as PartnerListItem }
                .insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, PartnerListItem.PartnerHeaderItem)
                .insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, PartnerListItem.PartnerSpacerItem)
        }
    }

    companion object
}
