/*
 * Each invoke fetches the in-app item list from the billing API.
 */
package app.data.remote

import ai.telvabex.vito.api.model.InAppItemsResponse

class InAppItemsSuspendFunction(
    private val source: BillingRemoteDataSource
) : suspend () -> InAppItemsResponse {
    override suspend fun invoke() = source.apiService.getInAppItems()
}
