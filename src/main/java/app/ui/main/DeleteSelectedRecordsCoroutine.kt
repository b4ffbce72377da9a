/*
 * Marks the given record ids as locally deleted, starts a sync so the deletion spreads, and then
 * leaves edit mode.
 */
package app.ui.main

import ai.telvabex.vito.data.model.Record

class DeleteSelectedRecordsCoroutine(
    private val viewModel: MainListViewModel,
    private val records: List<Long>
) {

    suspend fun run() {
        viewModel.dataRepository.markRecordsAsLocallyDeleted(records)
        viewModel.syncManager.syncWithDefaults("records deleted")
        viewModel.setEditMode(false)
    }

}
