package app.data.remote

import ai.telvabex.vito.api.model.UpdateAgreementStatusRequest

class UpdateAgreementStatusCoroutine(
    private val source: UserRemoteDataSource,
    private val agreementId: Int,
    private val status: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // agreementId is a path argument, not part of the body.
        source.apiService.updateAgreementStatus(
            agreementId,
            UpdateAgreementStatusRequest(status)
        )
    }
}
