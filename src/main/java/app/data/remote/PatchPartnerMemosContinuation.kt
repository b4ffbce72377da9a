package app.data.remote

import ai.telvabex.vito.api.model.PatchPartnerMemosRequest

class PatchPartnerMemosContinuation(private val dataSource: PartnerRemoteDataSource, private val partnerId: Long, private val memos: List<Any?>) {
    suspend operator fun invoke(): Any? {
        // Unwraps the response, so callers get only the updated partner, not the envelope.
        return dataSource.apiService.patchPartnerMemos(partnerId, PatchPartnerMemosRequest(memos)).partner
    }
}
