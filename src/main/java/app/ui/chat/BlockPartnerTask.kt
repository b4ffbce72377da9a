/*
 * Blocks or unblocks a partner through the view model's partnerRepo inside runSilently. Its shape
 * as a suspend function of a CoroutineScope lets it be passed where such a block is expected.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Partner
import app.auth.runSilently
import kotlinx.coroutines.CoroutineScope

class BlockPartnerTask(
    private val viewModel: ChatViewModel,
    private val partner: Partner,
    private val block: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The form BlockConfirmAction launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: ChatViewModel, partner: Partner, block: Boolean, completion: Any?) : this(viewModel, partner, block)

    /**
     * The scope argument is not used here.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        runSilently {
            viewModel.partnerRepo.blockPartner(partner, block)
        }
    }
}
