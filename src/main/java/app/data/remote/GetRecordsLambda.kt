package app.data.remote

import ai.telvabex.vito.api.model.RecordsResponse

/**
 * Wraps one getRecords call so the last update time is fixed at construction time.
 */
class GetRecordsLambda(
    private val dataSource: RecordRemoteDataSource,
    private val updatedAt: Long
) : suspend () -> RecordsResponse {
    override suspend fun invoke() = dataSource.apiService.getRecords(updatedAt)
}
