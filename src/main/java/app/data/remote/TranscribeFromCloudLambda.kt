/*
 * Fixes a record id at construction; invoking it calls transcribeCloud for that record.
 */
package app.data.remote

class TranscribeFromCloudLambda(
    private val dataSource: RecordRemoteDataSource,
    private val recordId: Long
) : suspend () -> Unit {
    override suspend fun invoke() = dataSource.apiService.transcribeCloud(recordId)
}
