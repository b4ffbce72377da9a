package app.ui.chat

import kotlinx.coroutines.CoroutineScope

class PartnerToolbarReset(private val callback: ApplyEditCallback) : suspend (CoroutineScope) -> Unit {

    /** The form ApplyEditCallback launches; the completion is bound when the coroutine starts. */
    constructor(callback: ApplyEditCallback, completion: Any?) : this(callback)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        // This reaches the view model through callback.owner and runs the same save-and-sync.
        callback.owner.viewModel.reloadRecords()
    }

}
