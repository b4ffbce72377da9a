package app.ui.main

import ai.telvabex.vito.data.model.Partner

class DeleteSelectedPartnersCoroutine(
    private val viewModel: MainListViewModel,
    private val partners: List<Partner>
) {

    suspend fun run() {
        viewModel.dataRepository.markPartnersAsLocallyDeleted(partners.map { it.id })
        viewModel.syncManager.syncWithDefaults("partners deleted")
        viewModel.setEditMode(false)
    }

}
