/*
 * Blocks or unblocks one partner through the view model's repository, and logs any failure as a
 * warning instead of passing it to the caller.
 */
package app.ui.main

import ai.telvabex.vito.data.model.Partner
import app.logging.AppLogger

class BlockPartnerCoroutine(
    private val viewModel: MainListViewModel,
    private val partner: Partner,
    private val block: Boolean
) {

    suspend fun run() = runCatching {
        viewModel.partnerRepository.blockPartner(partner, block)
    }.getOrElse {
        AppLogger.INSTANCE.logWarning("runSilently", it)
    }

}
