/*
 * Each invoke fetches the coin history, passing param1 and param2 unchanged to the billing API.
 */
package app.data.remote

import ai.telvabex.vito.api.model.CoinHistoryResponse

class CoinHistoriesSuspendFunction(
    private val source: BillingRemoteDataSource,
    private val param1: String?,
    private val param2: Long?
) : suspend () -> CoinHistoryResponse {
    override suspend fun invoke() = source.apiService.getCoinHistory(param1, param2)
}
