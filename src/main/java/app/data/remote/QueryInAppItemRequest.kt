package app.data.remote

class QueryInAppItemRequest(
    private val source: BillingRemoteDataSource,
    private val param1: Int
) {
    /**
     * Holds no result, so each invoke makes a new getInAppItem call with param1.
     */
    suspend operator fun invoke() = source.api.getInAppItem(param1)
}
