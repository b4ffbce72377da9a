package app.data.remote

import ai.telvabex.vito.api.model.RecordsRequest

/**
 * Posts the whole list in one RecordsRequest; an empty list is still sent.
 */
class PostRecordsLambda(
    private val dataSource: RecordRemoteDataSource,
    private val records: List<Any?>
) {
    suspend operator fun invoke() = dataSource.apiService.postRecords(RecordsRequest(records))
}
