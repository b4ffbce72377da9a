package app.data.remote

class InAppItemsSuspendFunction(
    private val source: BillingRemoteDataSource
) {
    /**
     * Keeps no state, so each invoke makes a new getInAppItems call.
     */
    suspend operator fun invoke() = source.api.getInAppItems()
}
