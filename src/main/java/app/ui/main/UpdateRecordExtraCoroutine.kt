/*
 * Asks the record repository to refresh record extras from the server, passing 200 and null.
 */
package app.ui.main

import kotlinx.coroutines.CoroutineScope

class UpdateRecordExtraCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ) {
        // Failures are caught and dropped
        coroutineScope.runCatching { viewModel.recordRepo.updateRecordExtrasFromServer(200, null) }
    }
}
