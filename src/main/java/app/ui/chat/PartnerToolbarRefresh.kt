package app.ui.chat

class PartnerToolbarRefresh(private val action: EditApplyClickAction) {

    suspend fun invoke() {
        // This only forwards to reloadRecords, which saves the edits and then syncs.
        action.viewModel.reloadRecords()
    }
}
