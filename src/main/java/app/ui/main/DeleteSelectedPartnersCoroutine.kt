/*
 * Marks the given partner ids as locally deleted, starts a sync so the deletion spreads, and then
 * leaves edit mode.
 */
package app.ui.main

import ai.telvabex.vito.data.model.Partner

class DeleteSelectedPartnersCoroutine(
    private val viewModel: MainListViewModel,
    private val partners: List<Long>
) {

    suspend fun run() {
        viewModel.dataRepository.markPartnersAsLocallyDeleted(partners)
        viewModel.syncManager.syncWithDefaults("partners deleted")
        viewModel.setEditMode(false)
    }

}
