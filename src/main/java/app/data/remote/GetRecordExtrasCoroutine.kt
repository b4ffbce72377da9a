/*
 * Fetches record extras when invoked, passing lastUpdatedAt through unchanged and returning the
 * response as is.
 */
package app.data.remote

import ai.telvabex.vito.api.model.RecordExtrasResponse

class GetRecordExtrasCoroutine(
    private val source: RecordRemoteDataSource,
    private val lastUpdatedAt: Long,
) : suspend () -> RecordExtrasResponse {
    override suspend fun invoke() = source.apiService.getRecordExtras(lastUpdatedAt)
}
