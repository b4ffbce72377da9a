package app.data.remote

class GetWebTokenCoroutine(
    private val source: UserRemoteDataSource,
) {
    /**
     * Calls apiService directly, bypassing the execute wrapper used in PartnerRemoteDataSource.
     */
    suspend operator fun invoke() = source.apiService.getWebToken()
}
