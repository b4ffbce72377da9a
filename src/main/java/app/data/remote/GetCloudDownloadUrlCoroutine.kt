/*
 * Fetches the cloud download response for one record id when invoked and returns it unchanged.
 */
package app.data.remote

import ai.telvabex.vito.api.model.CloudDownloadResponse

class GetCloudDownloadUrlCoroutine(
    private val source: RecordRemoteDataSource,
    private val recordId: Long,
) : suspend () -> CloudDownloadResponse {
    override suspend fun invoke() = source.apiService.getCloudDownload(recordId)
}
