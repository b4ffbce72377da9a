/*
 * Fixes a record id at construction; invoking it calls freeRecord for that record.
 */
package app.data.remote

class PatchAsFreeLambda(
    private val dataSource: RecordRemoteDataSource,
    private val recordId: Long
) : suspend () -> Unit {
    override suspend fun invoke() = dataSource.apiService.freeRecord(recordId)
}
