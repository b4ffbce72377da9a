/*
 * Each method wraps its arguments and this data source in a request object, then suspends in the
 * inherited makeRequest until it returns. The VitoApi goes straight to RemoteDataSource, and no
 * state is kept here.
 */
package app.data.remote

import ai.telvabex.vito.api.model.CoinHistoryResponse
import ai.telvabex.vito.api.model.InAppItemWithPayment
import ai.telvabex.vito.data.model.Order
import app.api.error.VitoApi

/**
 * Billing endpoints: coin history, paying records with coins or a pack, refunds. BillingRepository
 * builds the item requests (InAppItemsSuspendFunction, ...) itself and runs them through
 * makeRequest.
 */
open class BillingRemoteDataSource(
    apiService: VitoApi
) : RemoteDataSource(apiService) {

    suspend fun getHistory(type: String?, before: Long?): CoinHistoryResponse =
        makeRequest(CoinHistoriesSuspendFunction(this, type, before))

    /**
     * The return type is inferred from what makeRequest yields for this request.
     */
    suspend fun recordBill(totalCoin: Int, recordIds: List<Long>) =
        makeRequest(RecordBillContinuation(this, totalCoin, recordIds))

    suspend fun refundOrder(order: Order) = makeRequest(RefundOrderContinuation(this, order))

    suspend fun getInAppItemWithPayment(inAppItemId: Int): InAppItemWithPayment =
        makeRequest(QueryInAppItemRequest(this, inAppItemId))
}
