package app.data.remote

import ai.telvabex.vito.api.model.BulkTransRequest

class BulkTransPackOrderContinuation(private val dataSource: BillingRemoteDataSource, private val packId: Int, private val items: List<Any?>) {
    suspend operator fun invoke() {
        // BulkTransRequest goes to postRecordBillOrder, despite the bulk-trans request name.
        dataSource.apiService.postRecordBillOrder(BulkTransRequest(packId, items))
    }
}
