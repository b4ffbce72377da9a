/*
 * Sends one delete request carrying the owner id and the whole id list, and discards the response.
 */
package app.data.remote

import ai.telvabex.vito.api.model.DeleteRecordsRequest

class DeleteRecordsCoroutine(
    private val source: RecordRemoteDataSource,
    private val ownerId: Long,
    private val ids: List<Long>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        source.apiService.deleteRecords(DeleteRecordsRequest(ownerId, ids))
    }
}
