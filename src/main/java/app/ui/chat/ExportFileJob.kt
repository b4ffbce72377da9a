/*
 * Coroutine body that builds a RecordFileExporter from the fragment's context and the view model's
 * repositories. It hands the exporter the list id and the entries' records, in the list's order.
 */
package app.ui.chat

import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry
import kotlinx.coroutines.CoroutineScope

/**
 * The record pane's "export to file": copies the selected records' audio into the music storage
 * (or downloads the cloud copy) through RecordFileExporter.
 */
class ExportFileJob(
    private val fragment: RecordListFragment,
    private val entries: List<RecordEntry>,
) : suspend (CoroutineScope) -> Unit {
    /** The form RecordMenuListener launches; the completion is bound when the coroutine starts. */
    constructor(fragment: RecordListFragment, entries: List<RecordEntry>, completion: Any?) : this(fragment, entries)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // requireContext throws if the fragment has been detached by the time the coroutine runs;
        // in that case no exporter is built and no file is written.
        RecordFileExporter(fragment.requireContext(), viewModel.partnerRepo, viewModel.recordRepo)
            .exportRecordFiles(viewModel.listId, entries.map { it.data.record })
    }
}
