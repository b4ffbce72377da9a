/*
 * Suspend function object that calls deleteOrder with only the held order's id; no other Order
 * field is used.
 */
package app.data.remote

import ai.telvabex.vito.data.model.Order

class RefundOrderContinuation(private val dataSource: BillingRemoteDataSource, private val order: Order) : suspend () -> Unit {
    override suspend fun invoke() {
        dataSource.apiService.deleteOrder(order.id)
    }
}
