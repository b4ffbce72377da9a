/*
 * Each invoke fetches one in-app item with its payment details, looked up by param1.
 */
package app.data.remote

import ai.telvabex.vito.api.model.InAppItemWithPayment

class QueryInAppItemRequest(
    private val source: BillingRemoteDataSource,
    private val param1: Int
) : suspend () -> InAppItemWithPayment {
    override suspend fun invoke() = source.apiService.getInAppItem(param1)
}
