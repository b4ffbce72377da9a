/*
 * Coroutine body that loads the entries' export data and formats it as text together with the
 * partner's name. It then opens the system chooser with a plain-text send intent.
 */
package app.ui.chat

import android.content.Intent
import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry
import app.util.makeExportText
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.CoroutineScope

/**
 * The record pane's "export to text": the selected records' transcripts as one text, handed to
 * the share sheet.
 */
class ExportTextJob(
    private val fragment: RecordListFragment,
    private val entries: List<RecordEntry>,
) : suspend (CoroutineScope) -> Unit {
    /** The form RecordMenuListener launches; the completion is bound when the coroutine starts. */
    constructor(fragment: RecordListFragment, entries: List<RecordEntry>, completion: Any?) : this(fragment, entries)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // A missing partner gives null here, and makeExportText then receives a null name.
        val partner = viewModel.partnerRepo.getPartnerById(viewModel.listId)
        val text = RecordExportDataLoader(viewModel, entries).load().makeExportText(fragment.requireContext(), partner?.name)
        val shareIntent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
        // The fragment must still be attached at this point, since requireContext and
        // startActivity fail otherwise.
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share)))
    }
}
