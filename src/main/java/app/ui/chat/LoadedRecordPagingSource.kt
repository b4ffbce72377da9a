/*
 * Serves a fixed in-memory list of records to Paging as pages keyed by creation time, and attaches
 * each record's transcripts. load picks a direction from the params. RecordWindowBlock cuts the
 * record list at the key date, CollectRecordsBlock walks that slice under an item cap, and
 * FetchTranscriptBlock fetches transcripts for complete records. A page's first and last createdAt
 * become its prev and next keys. When the list is in ascending createdAt order, Prepend reaches
 * older records and Append reaches newer ones. The record list and chat id come through the
 * assisted factory.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.billing.data.TranscriptRepository
import app.auth.logVerbose
import app.logging.AppLogger.INSTANCE as AppLogger
import app.ui.chat.TranscriptListViewModel.LoadedRecord
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Date

class LoadedRecordPagingSource @AssistedInject constructor(
    @Assisted private val chatId: Long,
    @Assisted private val records: List<Record>,
    private val transcriptRepo: TranscriptRepository,
) : PagingSource<Date, LoadedRecord>() {

    @AssistedFactory
    interface Factory {
        fun create(
            chatId: Long,
            records: List<Record>
        ): LoadedRecordPagingSource
    }

    private val fetchTranscriptBlock = FetchTranscriptBlock()
    private val collectRecordsBlock = CollectRecordsBlock(fetchTranscriptBlock)
    private val recordWindowBlock = RecordWindowBlock(collectRecordsBlock)

    override fun getRefreshKey(state: PagingState<Date, LoadedRecord>): Date? {
        // Any failure to locate the anchor item yields null, so the next refresh starts from the
        // newest records.
        val closest = state.anchorPosition?.let { runCatching { state.closestItemToPosition(it) }.getOrNull() }
        AppLogger.logVerbose(
            TAG,
            "getRefreshKey ${state.anchorPosition} => ${closest?.record?.id}"
        )
        // The anchor record's creation time becomes the refresh key, so Refresh reloads around
        // that record.
        return closest?.record?.createdAt
    }

    override suspend fun load(params: LoadParams<Date>): LoadResult<Date, LoadedRecord> {
        try {
            AppLogger.logVerbose(
                TAG,
                "Load ${params::class.java.simpleName}" +
                        "(${params.key?.time}), loadSize=${params.loadSize}"
            )
            // For Refresh with key 1000, window takes records created before 1000. loadBefore from
            // 999 then takes records after 999, that is, at or after 1000. The anchor record
            // therefore appears once. Without a key, window(now) takes the newest records.
            val loadedRecords = when (params) {
                is LoadParams.Prepend -> recordWindowBlock.window(params.key, params.loadSize)
                is LoadParams.Append -> recordWindowBlock.loadBefore(params.key, params.loadSize)
                is LoadParams.Refresh -> params.key
                    ?.let { recordWindowBlock.window(Date(it.time), params.loadSize) + recordWindowBlock.loadBefore(Date(it.time - 1), params.loadSize) }
                    ?: recordWindowBlock.window(Date(), params.loadSize)
            }
            // An empty page gives null for both keys, and Paging stops loading in both directions.
            val prevKey = loadedRecords.firstOrNull()?.record?.createdAt
            val nextKey = loadedRecords.lastOrNull()?.record?.createdAt
            AppLogger.logVerbose(
                TAG,
                "Loaded ${params::class.java.simpleName}: (size=${loadedRecords.size}, " +
                        "records=${loadedRecords.map { "${it.record.id} (${it.record.createdAt.time})" }}) " +
                        "prevKey=${prevKey?.time} nextKey=${nextKey?.time}"
            )
            return LoadResult.Page(loadedRecords, prevKey, nextKey)
        } catch (e: Throwable) {
            // Any thrown error, including one from the repository, becomes an error result instead
            // of propagating.
            return LoadResult.Error(e)
        }
    }

    private inner class FetchTranscriptBlock {
        suspend fun fetchTranscripts(record: Record): List<Transcript> {
            // Incomplete records skip the repository and carry no transcripts, but they still
            // count as one item toward the collect limit.
            if (!record.isComplete()) {
                return emptyList()
            }
            return transcriptRepo.loadTranscripts(chatId, record.id)
        }
    }

    // An atomic block of logic, that paginate records as a single group.
    private inner class CollectRecordsBlock(private val fetchTranscriptBlock: FetchTranscriptBlock) {
        /**
         * With loadSize 3 and five records the limit is 30. Records with nine transcripts each add
         * 10, so the loop stops after three records. The check runs before each fetch, so the last
         * record taken can push the total past the limit.
         */
        suspend fun loadChildren(records: List<Record>, loadSize: Int): List<LoadedRecord> {
            var collectedSize = 0
            // Each record counts as one item plus its transcripts; stop once ten times
            // the load size is collected, unless there are fewer records than the load size.
            val loadRecordLimit = if (records.size < loadSize) {
                Int.MAX_VALUE
            } else {
                loadSize * 10
            }
            val loadedRecords = mutableListOf<LoadedRecord>()
            for (record in records) {
                if (collectedSize >= loadRecordLimit) {
                    break
                }
                val transcripts = fetchTranscriptBlock.fetchTranscripts(record)
                loadedRecords.add(LoadedRecord(record, transcripts))
                collectedSize += transcripts.size + 1
            }
            return loadedRecords
        }
    }

    private inner class RecordWindowBlock(private val collectRecordsBlock: CollectRecordsBlock) {
        // window() takes the records up to the last one created before top;
        // loadBefore() takes the records from the first one created after bottom.
        suspend fun window(
            top: Date, // (exclusive)
            loadSize: Int,
        ): List<LoadedRecord> {
            // Returns an empty page when no record predates top.
            val index = records.indexOfLast { it.createdAt < top }
            if (index < 0) {
                return emptyList()
            }
            // The slice is reversed so loadChildren starts at the record nearest top and works
            // toward older ones. The result is then reversed back to list order.
            return collectRecordsBlock.loadChildren(records.subList(0, index + 1).asReversed(), loadSize).asReversed()
        }

        suspend fun loadBefore(
            bottom: Date, // (exclusive)
            loadSize: Int,
        ): List<LoadedRecord> {
            // loadChildren walks forward in list order from the first record created after bottom.
            val index = records.indexOfFirst { bottom < it.createdAt }
            if (index < 0) {
                return emptyList()
            }
            return collectRecordsBlock.loadChildren(records.subList(index, records.size), loadSize)
        }
    }

    companion object {
        private const val TAG = "LoadedRecordPagingSource"
    }
}
