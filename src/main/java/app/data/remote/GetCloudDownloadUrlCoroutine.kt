package app.data.remote

class GetCloudDownloadUrlCoroutine(
    private val source: RecordRemoteDataSource,
    private val recordId: Long,
) {
    /**
     * Bypasses execute, so errors are thrown to the caller as they are.
     */
    suspend operator fun invoke() = source.apiService.getCloudDownload(recordId)
}
