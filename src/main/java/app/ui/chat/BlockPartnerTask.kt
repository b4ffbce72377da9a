package app.ui.chat

import ai.telvabex.vito.data.model.Partner
import app.auth.runSilently

class BlockPartnerTask(
    private val viewModel: ChatViewModel,
    private val partner: Partner,
    private val block: Boolean
) {
    suspend operator fun invoke() {
        runSilently {
            viewModel.partnerRepo.blockPartner(partner, block)
        }
    }
}
