/*
 * Pages visible records out of the local database by row offset for the timeline's Pager,
 * supporting jumps and placeholders. The count and the page are read inside one Room transaction.
 * Keys are absolute positions: a page's prevKey is its start, and its nextKey is the position just
 * after its last row.
 */
package app.ui.main

import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.withTransaction
import app.billing.data.PartnerLocalWrapper
import app.visible.model.VisibleRecord

class VisibleRecordPagingSource(
    private val visibleRecordRepo: PartnerLocalWrapper,
    val db: VitoDatabase
) : PagingSource<Int, VisibleRecord>() {

    override val jumpingSupported = true
    /**
     * Refreshing reloads around the position the user was viewing rather than from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, VisibleRecord>) =
        state.anchorPosition

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VisibleRecord> = db.withTransaction {
        val totalCount = visibleRecordRepo.local.count()

        val startPosition = when (params) {
            is LoadParams.Prepend -> {
                (params.key - params.loadSize).takeIf { it >= 0 } ?: 0
            }

            is LoadParams.Append -> {
                params.key as Int
            }

            else -> { // initial load
                // A key beyond totalCount moves the start to totalCount minus two load sizes, so
                // the doubled initial read ends at the last row.
                params.key?.let {
                    (if (it > totalCount) (totalCount - params.loadSize * 2) else it - params.loadSize).takeIf { it >= 0 }
                        ?: 0
                } ?: 0
            }
        }

        val loadSize = when (params) {
            is LoadParams.Prepend ->
                params.key - startPosition

            is LoadParams.Append ->
                params.loadSize

            else -> { // initial load
                params.loadSize * 2
            }
        }

        return@withTransaction visibleRecordRepo.local.loadPage(
            loadSize,
            startPosition
        ).let {
            // itemsAfter counts the rows left past this page; for example, totalCount 500, start
            // 150 and 200 rows give 150 after and nextKey 350.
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

    companion object
}
