package app.data.remote

import ai.telvabex.vito.api.model.PatchPartnerNameRequest

class PatchPartnerNameCoroutine(
    private val source: PartnerRemoteDataSource,
    private val partnerId: Long,
    private val name: String,
) {
    /**
     * Calls apiService directly rather than through execute, so failures propagate as thrown here.
     */
    suspend operator fun invoke() =
        source.apiService.patchPartnerName(partnerId, PatchPartnerNameRequest(name)).partner
}
