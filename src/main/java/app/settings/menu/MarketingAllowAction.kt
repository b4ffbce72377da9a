/*
 * Flips marketing consent through the repository, sending 0 when it is currently agreed and 1
 * otherwise. It then reloads user info and, outside the runSilently block, copies
 * isMarketingAgreed() into marketingAgreed.
 */
package app.settings.menu

import app.auth.runSilently

class MarketingAllowAction(private val viewModel: MarketingConsentViewModel) {

    suspend fun allow() {
        runSilently {
            val termId = viewModel.marketingTermId
            val status = if (viewModel.isMarketingAgreed()) 0 else 1
            viewModel.userRepo.updateAgreementStatus(termId, status)
            viewModel.userRepo.getUserInfo("설정 > 마케팅 동의")
        }
        viewModel.marketingAgreed.set(viewModel.isMarketingAgreed())
    }
}
