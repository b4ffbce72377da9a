/*
 * Exposes the partner endpoints as suspend functions, and each one hands its work to the inherited
 * makeRequest. Two methods pass an inline lambda that calls apiService directly. The other four
 * build a command object from this source and their arguments. Calls that return a Partner take it
 * from the response's partner field instead of returning the whole reply.
 */
package app.data.remote

import ai.telvabex.vito.api.model.PartnersRequest
import ai.telvabex.vito.api.model.PartnersResponse
import ai.telvabex.vito.api.model.PatchPartnerStatusRequest
import ai.telvabex.vito.api.model.PostPartnersResponse
import ai.telvabex.vito.data.model.Partner
import app.api.error.VitoApi

class PartnerRemoteDataSource(
    apiService: VitoApi,
) : RemoteDataSource(apiService) {

    suspend fun patchPartnerStatus(
        partnerId: Long,
        status: Int,
        memos: List<Partner.Memo>,
        note: String,
    ): Partner = makeRequest {
        // Status and memos go into the body positionally and note by name; only the reply's
        // partner is returned.
        apiService.patchPartnerStatus(
            partnerId,
            PatchPartnerStatusRequest(
                status,
                memos,
                note = note
            )
        ).partner
    }

    suspend fun postPartners(
        partners: List<Partner>,
    ): PostPartnersResponse = makeRequest {
        // Names and numbers are sent as two parallel lists mapped in the same partner order, so
        // index i of each list belongs to one partner.
        apiService.postPartners(
            PartnersRequest(
                partners.map { it.name },
                partners.map { it.number },
            )
        )
    }

    suspend fun getPartners(): PartnersResponse = makeRequest(GetPartnersContinuation(this))

    suspend fun deletePartners(partnerIds: List<Long>) = makeRequest(DeletePartnersContinuation(this, partnerIds))

    suspend fun patchPartnerMemos(partnerId: Long, memos: List<Partner.Memo>): Partner =
        makeRequest(PatchPartnerMemosContinuation(this, partnerId, memos))

    suspend fun patchPartnerName(partnerId: Long, name: String): Partner =
        makeRequest(PatchPartnerNameCoroutine(this, partnerId, name))
}
