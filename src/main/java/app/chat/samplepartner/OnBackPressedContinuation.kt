/*
 * Publishes a doNotShowAgain event from the partner's uncheckable setting, or false when the
 * partner or its sample detail is missing.
 */
package app.chat.samplepartner

import app.auth.setEvent
import app.billing.data.getPartner

class OnBackPressedContinuation(private val viewModel: SamplePartnerViewModel) {

    suspend operator fun invoke() {
        with(viewModel) {
            doNotShowAgain.setEvent(
                value = repository.getPartner(type)?.sampleDetail?.uncheckable ?: false
            )
        }
    }
}
