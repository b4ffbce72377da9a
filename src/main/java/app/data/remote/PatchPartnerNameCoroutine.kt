/*
 * Renames one partner: the id goes as a separate argument, the name goes in the body, and only the
 * reply's partner is returned.
 */
package app.data.remote

import ai.telvabex.vito.api.model.PatchPartnerNameRequest
import ai.telvabex.vito.data.model.Partner

class PatchPartnerNameCoroutine(
    private val source: PartnerRemoteDataSource,
    private val partnerId: Long,
    private val name: String,
) : suspend () -> Partner {
    override suspend fun invoke() =
        source.apiService.patchPartnerName(partnerId, PatchPartnerNameRequest(name)).partner
}
