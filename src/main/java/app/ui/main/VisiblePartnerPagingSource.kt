/*
 * Serves visible partner summaries from the local database as pages keyed by absolute row
 * position, so the list can jump to any offset and show placeholders for rows not yet loaded. Each
 * load reads the total count and the page in one Room transaction, which keeps itemsBefore,
 * itemsAfter and nextKey consistent with a single snapshot.
 */
package app.ui.main

import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.withTransaction
import app.local.prefs.SecureLocalUserPrefs
import app.billing.data.BillRepository
import app.visible.model.VisiblePartner

class VisiblePartnerPagingSource(
    private val visiblePartnerRepo: BillRepository,
    val db: VitoDatabase
) : PagingSource<Int, VisiblePartner>() {

    override val jumpingSupported = true
    /**
     * On refresh the anchor position becomes the initial key, and load centres its window on it.
     */
    override fun getRefreshKey(state: PagingState<Int, VisiblePartner>) =
        state.anchorPosition

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VisiblePartner> = db.withTransaction {
        val totalCount = visiblePartnerRepo.local.countSummaries()

        val startPosition = when (params) {
            is LoadParams.Prepend -> {
                (params.key as Int - params.loadSize).takeIf { it >= 0 } ?: 0
            }

            is LoadParams.Append -> {
                params.key as Int
            }

            else -> { // initial load
                // For example, key 250 with loadSize 100 gives start 150; a key past totalCount
                // starts two load sizes before the end, and any negative start clamps to 0.
                params.key?.let {
                    (if (it > totalCount) (totalCount - params.loadSize * 2) else it - params.loadSize).takeIf { it >= 0 }
                        ?: 0
                } ?: 0
            }
        }

        // Initial loads read twice loadSize. Prepends read only up to the key, so a clamped start
        // such as key 30 with loadSize 100 reads rows 0 to 29 and never overlaps the page after
        // it.
        val loadSize = when (params) {
            is LoadParams.Prepend ->
                params.key - startPosition

            is LoadParams.Append ->
                params.loadSize

            else -> { // initial load
                params.loadSize * 2
            }
        }

        return@withTransaction visiblePartnerRepo.local.getSummariesPage(
            SecureLocalUserPrefs.servicedFrom2,
            loadSize,
            startPosition
        ).let {
            // prevKey is null at position 0 and nextKey is null once the page ends at totalCount,
            // which stops loading in that direction.
            LoadResult.Page(
                data = it,
                prevKey = startPosition.takeIf { it > 0 },
                // prev -> current
                // current -> next
                nextKey = (startPosition + it.size).takeIf { it != totalCount },
                itemsBefore = startPosition,
                itemsAfter = totalCount - (startPosition + it.size)
            )
        }
    }


}
