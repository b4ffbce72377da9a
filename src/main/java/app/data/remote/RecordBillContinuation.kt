/*
 * Suspend function object that posts the bill ID together with the item list as a single
 * RecordBillRequest to postRecordBillCoin.
 */
package app.data.remote

import ai.telvabex.vito.api.model.RecordBillRequest

class RecordBillContinuation(private val dataSource: BillingRemoteDataSource, private val billId: Int, private val items: List<Long>) : suspend () -> Unit {
    override suspend fun invoke() {
        dataSource.apiService.postRecordBillCoin(RecordBillRequest(billId, items))
    }
}
