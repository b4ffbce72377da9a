package app.data.remote

/**
 * Wraps one getRecords call so the record id is fixed at construction time.
 */
class GetRecordsLambda(
    private val dataSource: RecordRemoteDataSource,
    private val recordId: Long
) {
    suspend operator fun invoke() = dataSource.apiService.getRecords(recordId)
}
