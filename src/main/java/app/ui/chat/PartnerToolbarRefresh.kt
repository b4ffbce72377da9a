package app.ui.chat

import kotlinx.coroutines.CoroutineScope

class PartnerToolbarRefresh(private val action: EditApplyClickAction) : suspend (CoroutineScope) -> Unit {
    /** The form EditApplyClickAction launches; the completion is bound when the coroutine starts. */
    constructor(action: EditApplyClickAction, completion: Any?) : this(action)

    override suspend fun invoke(scope: CoroutineScope) {
        // This only forwards to reloadRecords, which saves the edits and then syncs.
        action.viewModel.reloadRecords()
    }
}
