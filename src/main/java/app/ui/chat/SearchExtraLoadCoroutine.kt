/*
 * Finds where a search query first appears in a stored transcript, passes that position to the
 * search model and pages the list to that transcript.
 */
package app.ui.chat


class SearchExtraLoadCoroutine(
    private val viewModel: TranscriptListViewModel,
    private val transcriptId: Long,
    private val query: String,
) {
    suspend operator fun invoke() {
        val transcript = viewModel.transcriptRepo.transLocal.getTranscriptById(transcriptId) ?: return

        // The match is case-sensitive, and pos is -1 when no dialog contains the query.
        val pos = transcript.dialogs.indexOfFirst { it.text.contains(query) }
        viewModel.searchViewModel.showError(query, SearchViewModel.SearchItem.DialogItem(transcript, pos))
        viewModel.loadPageWithTarget(TranscriptListViewModel.PagingTarget.TranscriptTarget(transcript))
    }
}
