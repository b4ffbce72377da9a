/*
 * Deletes one cloud record by id when invoked, discarding the API response.
 */
package app.data.remote

class DeleteRecordCloudCoroutine(
    private val source: RecordRemoteDataSource,
    private val recordId: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        source.apiService.deleteCloudRecord(recordId)
    }
}
