/*
 * Loads the first transcript page, anchored on the view model's record when it is found locally;
 * invoke runs invokeSuspend on a fresh copy.
 */
package app.ui.chat

class LoadInitialPageContinuation(
    private val viewModel: TranscriptListViewModel
) {
    fun create(completion: Any?): LoadInitialPageContinuation {
        return LoadInitialPageContinuation(viewModel)
    }

    suspend operator fun invoke(completion: Any?) {
        create(completion).invokeSuspend()
    }

    suspend fun invokeSuspend() {
        // A null lookup from the local store falls through to an unanchored NoTarget load.
        viewModel.recordRepo.localDao.getRecord(viewModel.recordId)?.let {
            viewModel.loadPageWithTarget(TranscriptListViewModel.PagingTarget.RecordTarget(it))
        } ?: viewModel.loadPageWithTarget(TranscriptListViewModel.PagingTarget.NoTarget)
    }
}
