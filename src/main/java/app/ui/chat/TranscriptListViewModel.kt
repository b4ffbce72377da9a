package app.ui.chat

import ai.telvabex.vito.data.model.Record
import android.graphics.Bitmap
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.auth.logDebug
import app.auth.zipWithPrevious
import app.local.prefs.AppConfig
import app.logging.AppLogger
import app.visible.model.RecordWithCloudStatus
import app.visible.model.VisiblePartner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

class TranscriptListViewModel {

    private class BitmapFlow(
        private val upstream: Flow<VisiblePartner>,
        private val owner: TranscriptListViewModel,
    ) : Flow<Bitmap?> {

        private class BitmapMapSink(
            private val downstream: FlowCollector<Bitmap?>,
            private val owner: TranscriptListViewModel,
        ) : FlowCollector<VisiblePartner?> {
            override suspend fun emit(partner: VisiblePartner?) {
                // Image loading runs on Dispatchers.Default, so the collector's context is not
                // blocked. The result, which may be null, is emitted back in the collector's
                // context.
                val bitmap = withContext(Dispatchers.Default) {
                    ProfileImageLoader(partner, ProfileIconProvider(owner)).invoke()
                }
                downstream.emit(bitmap)
            }
        }

        override suspend fun collect(collector: FlowCollector<Bitmap?>) {
            upstream.collect(BitmapMapSink(collector, owner))
        }
    }

    private class UpdateTranscriptsChannelCollector(
        private val channel: ReceiveChannel<Unit>,
        private val owner: TranscriptListViewModel,
    ) {
        private class TranscriptsUpdateCollector(
            private val owner: TranscriptListViewModel,
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                AppLogger.INSTANCE.logDebug("PartnerViewModel", "updateTranscripts()")
                val transcripts = owner.recordRepo.transcriptDao.getTranscripts(owner.recordId)
                owner.applyTranscripts(transcripts)
                // Local transcripts are applied first so the UI updates without waiting for the
                // remote call. Paging is invalidated only when the remote refresh reports a
                // change.
                val didUpdate = owner.transcriptRepo.updateTranscriptsFromRemote(false)
                if (didUpdate) {
                    // pagingSource may be null before any page has loaded, and then the invalidate
                    // is skipped.
                    owner.pagingSource?.invalidate()
                }
            }
        }

        suspend fun invoke() {
            // Each Unit received on the channel triggers one full refresh. Refreshes run one after
            // another because collect processes emissions sequentially.
            channel.receiveAsFlow().collect(TranscriptsUpdateCollector(owner))
        }
    }

    private class CloudStatusCollector(
        private val statusLive: MutableLiveData<List<RecordWithCloudStatus>>,
        private val owner: TranscriptListViewModel,
    ) {
        suspend fun invoke() {
            owner.recordRepo.observeRecordExtras(owner.recordId).collect {
                statusLive.value = it
                // Once the buy-button guide has been shown, the scroll key is cleared. Otherwise
                // it points at the last record that can be billed, or null if none can.
                owner.scrollKey.value = if (AppConfig.didShowGuideOfRecordBuyButton) {
                    null
                } else {
                    it.lastOrNull { record -> record.canBill() }?.record?.id
                }
                // The paging source is invalidated on every status emission, so the list reloads
                // with the new cloud status and scroll key.
                owner.pagingSource?.invalidate()
            }
        }
    }

    private class RecordIdListMapper : Function<List<RecordWithCloudStatus>, List<Record>> {
        override fun apply(input: List<RecordWithCloudStatus>): List<Record> {
            // The cloud status is discarded and only the records are kept, in the same order.
            return input.map { it.record }
        }
    }

    private class VisibleRecordsCollector(
        private val liveRecords: LiveData<List<Record>>,
        private val owner: TranscriptListViewModel,
    ) {
        private class NonEmptyRecordsFlow(
            private val upstream: Flow<List<Record>>,
        ) : Flow<List<Record>> {

            private class NonEmptyListSink(
                private val downstream: FlowCollector<List<Record>>,
            ) : FlowCollector<List<Record>> {
                override suspend fun emit(value: List<Record>) {
                    // Empty lists are dropped here so that the pairing step downstream can always
                    // read a head record.
                    if (value.isNotEmpty()) {
                        downstream.emit(value)
                    }
                }
            }

            override suspend fun collect(collector: FlowCollector<List<Record>>) {
                upstream.collect(NonEmptyListSink(collector))
            }
        }

        private class LatestRecordsFlow(
            private val upstream: Flow<Pair<List<Record>, List<Record>>>,
        ) : Flow<Pair<List<Record>, List<Record>>> {

            private class LatestRecordFilterSink(
                private val downstream: FlowCollector<Pair<List<Record>, List<Record>>>,
            ) : FlowCollector<Pair<List<Record>, List<Record>>> {
                override suspend fun emit(value: Pair<List<Record>, List<Record>>) {
                    // Both lists are non-empty here because the upstream filter drops empty lists,
                    // so first() cannot throw on an empty list.
                    val olderCandidate = value.first.first()
                    val latestCandidate = value.second.first()
                    // A strict comparison means a list whose head has the same updatedAt as before
                    // does not trigger a reload. Only a newer head passes.
                    if (olderCandidate.updatedAt < latestCandidate.updatedAt) {
                        downstream.emit(value)
                    }
                }
            }

            override suspend fun collect(collector: FlowCollector<Pair<List<Record>, List<Record>>>) {
                upstream.collect(LatestRecordFilterSink(collector))
            }
        }

        suspend fun invoke() {
            // Pairs each non-empty list with the previous one and reloads only when the head record got newer.
            val upstream = LatestRecordsFlow(NonEmptyRecordsFlow(liveRecords.asFlow()).zipWithPrevious())
            upstream.collect { (_, latest) ->
                val lastRecord = latest.first()
                owner.loadPageWithTarget(PagingTarget.RecordTarget(lastRecord))
            }
        }
    }
}
