package app.ui.chat

import app.search.DialogSearchResult

class SearchExtraLoadCoroutine(
    private val viewModel: TranscriptListViewModel,
    private val transcriptId: Long,
    private val query: String,
) {
    suspend operator fun invoke() {
        val transcript = viewModel.transcriptRepo.transLocal.getTranscriptById(transcriptId) ?: return

        // The position is -1 when no dialog contains the query.
        val pos = transcript.dialogs.indexOfFirst { it.text.contains(query) }
        viewModel.searchViewModel.showError(query, DialogSearchResult(transcript, pos))
        // The paging target is the transcript itself, so it loads even when no dialog matched.
        viewModel.loadPageWithTarget(TranscriptListViewModel.PagingTarget.TranscriptTarget(transcript))
    }
}
