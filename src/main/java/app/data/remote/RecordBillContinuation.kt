package app.data.remote

import ai.telvabex.vito.api.model.RecordBillRequest

class RecordBillContinuation(private val dataSource: BillingRemoteDataSource, private val billId: Int, private val items: List<Any?>) {
    suspend operator fun invoke() {
        // Sends billId with the items; returns nothing, so failures surface only as exceptions.
        dataSource.apiService.postRecordBillCoin(RecordBillRequest(billId, items))
    }
}
