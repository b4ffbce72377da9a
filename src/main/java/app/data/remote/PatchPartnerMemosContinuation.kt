/*
 * Suspend function object that sends one partner's memo list in a PatchPartnerMemosRequest and
 * returns only the partner field of the response.
 */
package app.data.remote

import ai.telvabex.vito.api.model.PatchPartnerMemosRequest
import ai.telvabex.vito.data.model.Partner

class PatchPartnerMemosContinuation(private val dataSource: PartnerRemoteDataSource, private val partnerId: Long, private val memos: List<Partner.Memo>) : suspend () -> Partner {
    override suspend fun invoke(): Partner {
        return dataSource.apiService.patchPartnerMemos(partnerId, PatchPartnerMemosRequest(memos)).partner
    }
}
