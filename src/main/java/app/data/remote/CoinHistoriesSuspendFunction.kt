package app.data.remote

class CoinHistoriesSuspendFunction(
    private val source: BillingRemoteDataSource,
    private val param1: String?,
    private val param2: Long?
) {
    /**
     * Each invoke makes a new getCoinHistory call, passing both params through unchanged, nulls
     * included.
     */
    suspend operator fun invoke() = source.api.getCoinHistory(param1, param2)
}
