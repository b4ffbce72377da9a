/*
 * Fixes a list of record ids at construction; invoking it wraps them in a MembershipRewardRequest
 * for updateMembershipRewards.
 */
package app.data.remote

import ai.telvabex.vito.api.model.MembershipRewardRequest

class PatchMembershipRewardRecordsLambda(
    private val dataSource: RecordRemoteDataSource,
    private val rewardRecords: List<Long>
) : suspend () -> Unit {
    override suspend fun invoke() =
        dataSource.apiService.updateMembershipRewards(MembershipRewardRequest(rewardRecords))
}
