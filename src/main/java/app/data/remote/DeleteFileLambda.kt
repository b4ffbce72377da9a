/*
 * Fixes a file id at construction; invoking it deletes that record file.
 */
package app.data.remote

class DeleteFileLambda(
    private val dataSource: RemoteDataSource,
    private val fileId: Long
) : suspend () -> Unit {
    override suspend fun invoke() = dataSource.apiService.deleteRecordFile(fileId)
}
