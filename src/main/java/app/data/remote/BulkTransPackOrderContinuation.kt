/*
 * Suspend function object that sends the order ID and the record ID list together in one
 * BulkTransRequest through postRecordBillOrder, returning Unit.
 */
package app.data.remote

import ai.telvabex.vito.api.model.BulkTransRequest

class BulkTransPackOrderContinuation(private val repository: BillingRemoteDataSource, private val orderId: Int, private val recordIds: List<Long>) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.apiService.postRecordBillOrder(BulkTransRequest(orderId, recordIds))
    }
}
