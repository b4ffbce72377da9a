package app.ui.chat

class PartnerToolbarReset(private val callback: ApplyEditCallback) {

    suspend fun invoke() {
        // This reaches the view model through callback.owner and runs the same save-and-sync.
        callback.owner.viewModel.reloadRecords()
    }

}
