/*
 * Fixes a list of records at construction; invoking it posts them in one RecordsRequest and
 * returns the PostRecordsResponse.
 */
package app.data.remote

import ai.telvabex.vito.api.model.PostRecordsResponse
import ai.telvabex.vito.api.model.RecordsRequest
import ai.telvabex.vito.data.model.Record

class PostRecordsLambda(
    private val dataSource: RecordRemoteDataSource,
    private val records: List<Record>
) : suspend () -> PostRecordsResponse {
    override suspend fun invoke() = dataSource.apiService.postRecords(RecordsRequest(records))
}
