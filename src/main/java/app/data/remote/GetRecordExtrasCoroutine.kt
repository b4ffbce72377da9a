package app.data.remote

class GetRecordExtrasCoroutine(
    private val source: RecordRemoteDataSource,
    private val recordId: Long,
) {
    /**
     * Bypasses execute; the response is returned exactly as the API gives it.
     */
    suspend operator fun invoke() = source.apiService.getRecordExtras(recordId)
}
