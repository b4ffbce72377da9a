/*
 * Unblocks one partner, then reruns the partner search with the current query. If the call fails
 * it logs the error and returns early, as it also does when the call yields null.
 */
package app.settings.menu

import ai.telvabex.vito.data.model.Partner
import app.logging.AppLogger

class UnblockPartnerAction(private val viewModel: ManageBlockViewModel, private val partner: Partner) {

    suspend fun unblock() {
        runCatching {
            viewModel.repo.unblockPartner(partner)
        }.onFailure {
            AppLogger.INSTANCE.logError("MBViewModel", it)
        }.getOrNull() ?: return

        viewModel.searchPartners(viewModel.searchQuery.get())
    }
}
