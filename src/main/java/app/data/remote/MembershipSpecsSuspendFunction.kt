/*
 * Each invoke requests membership specs from the billing API and passes the flag param1 through
 * unchanged.
 */
package app.data.remote

import ai.telvabex.vito.api.model.MembershipSpecsResponse

class MembershipSpecsSuspendFunction(
    private val source: BillingRemoteDataSource,
    private val param1: Boolean
) : suspend () -> MembershipSpecsResponse {
    override suspend fun invoke() = source.apiService.getMembershipSpecs(param1)
}
