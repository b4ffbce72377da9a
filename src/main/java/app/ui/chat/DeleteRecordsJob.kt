/*
 * Coroutine body that deletes the selected records remotely where needed, then locally, then
 * clears the selection. Each step starts only after the previous one returns.
 */
package app.ui.chat

import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the records selected in the record pane: on the server (POST /v2/records/delete) for
 * those it knows, then from the phone's database; the selection is cleared afterwards.
 */
class DeleteRecordsJob(
    private val viewModel: RecordsViewModel,
    private val selectedSet: Set<RecordEntry>,
) : suspend (CoroutineScope) -> Unit {
    /** The form DeleteSelectedRecords launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: RecordsViewModel, selectedSet: Set<RecordEntry>, completion: Any?) : this(viewModel, selectedSet)

    override suspend fun invoke(scope: CoroutineScope) {
        val ids = selectedSet.map { it.data.record.id }
        // A record with a negative id was never registered, so only the phone holds it.
        val serverIds = ids.filter { it > 0 }
        // The network call is skipped when no id is positive. For example, ids [5, -2, 0] send
        // only [5], and 0 is not sent either. If the remote call throws, invoke exits before the
        // local marking and before the selection is cleared.
        if (serverIds.isNotEmpty()) {
            viewModel.recordRepo.remoteApi.deleteRecords(viewModel.listId, serverIds)
        }
        viewModel.recordRepo.markLocallyDeleted(ids)
        viewModel.clearSelection(false)
    }
}
