/*
 * Loads a transcript page anchored on a given record id, looking the record up through the
 * repository rather than its local store.
 */
package app.ui.chat

class LoadPageWithRecordIdContinuation(
    private val viewModel: TranscriptListViewModel,
    private val recordId: Long
) {
    fun create(completion: Any?): LoadPageWithRecordIdContinuation {
        return LoadPageWithRecordIdContinuation(viewModel, recordId)
    }

    suspend operator fun invoke(completion: Any?) {
        create(completion).invokeSuspend()
    }

    suspend fun invokeSuspend() {
        // If no record is found, no page is loaded.
        viewModel.recordRepo.getRecord(recordId)?.let {
            viewModel.loadPageWithTarget(TranscriptListViewModel.PagingTarget.RecordTarget(it))
        }
    }
}
