/*
 * Suspend function object that sends every given partner ID in a single DeletePartnersRequest to
 * deletePartners; any value it returns is discarded.
 */
package app.data.remote

import ai.telvabex.vito.api.model.DeletePartnersRequest

class DeletePartnersContinuation(private val dataSource: PartnerRemoteDataSource, private val partnerIds: List<Long>) : suspend () -> Unit {
    override suspend fun invoke() {
        dataSource.apiService.deletePartners(DeletePartnersRequest(partnerIds))
    }
}
