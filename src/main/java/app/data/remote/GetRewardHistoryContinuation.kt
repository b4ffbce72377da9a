/*
 * Suspend function object that fetches reward history at the offset fixed at construction, so
 * invoking it again repeats the same offset.
 */
package app.data.remote

import ai.telvabex.vito.api.model.RewardHistoryResponse

class GetRewardHistoryContinuation(private val dataSource: UserRemoteDataSource, private val offset: Int) : suspend () -> RewardHistoryResponse {
    override suspend fun invoke(): RewardHistoryResponse {
        return dataSource.apiService.getRewardHistory(offset)
    }
}
