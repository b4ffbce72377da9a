package app.data.remote

class MembershipSpecsSuspendFunction(
    private val source: BillingRemoteDataSource,
    private val param1: Boolean
) {
    /**
     * Each invoke passes param1 unchanged to getMembershipSpecs.
     */
    suspend operator fun invoke() = source.api.getMembershipSpecs(param1)
}
