package app.ui.main

import ai.telvabex.vito.data.model.Partner

class TogglePinContinuation(val viewModel: MainListViewModel, val partner: Partner) {
    suspend operator fun invoke() {
        val partnerId = partner.id
        // Inverts the partner's current pinned value, so a pinned partner (true) sends false.
        val toggledPinned = !partner.pinned
        // Only the repository's local source receives the new flag here.
        viewModel.partnerRepository.local.updateFlag(partnerId, toggledPinned)
    }
}
