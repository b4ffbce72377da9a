/*
 * Coroutine body that collects the selected record ids and runs the cloud-backup queueing
 * continuation on them. After that it starts the upload and clears the selection, in that order.
 */
package app.ui.chat

import app.billing.data.AddToCloudBackupQueueContinuation
import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The record pane's "cloud_upload" action (PartnerClickListener kind 2): queues the selected
 * records for cloud backup (RecordRepository's addToCloudBackupQueue body), starts the upload and
 * leaves select mode.
 */
class RecordsRemovalJob(
    private val viewModel: RecordsViewModel,
    private val selectedSet: Set<RecordEntry>,
) : suspend (CoroutineScope) -> Unit {
    /** The form PartnerClickListener launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: RecordsViewModel, selectedSet: Set<RecordEntry>, completion: Any?) : this(viewModel, selectedSet)

    override suspend fun invoke(scope: CoroutineScope) {
        val ids = selectedSet.map { it.data.record.id }
        // The continuation receives this coroutine's own continuation. If it returns
        // COROUTINE_SUSPENDED, this coroutine waits for it to resume; otherwise execution goes on
        // at once. The result is ignored either way.
        suspendCoroutineUninterceptedOrReturn<Any?> { AddToCloudBackupQueueContinuation(viewModel.recordRepo, ids, it).invoke(scope, it) }
        viewModel.uploadManager.startRecordUpload("cloud_upload")
        viewModel.clearSelection(false)
    }
}
