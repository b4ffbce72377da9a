package app.data.remote

class GetUserMembershipContinuation(private val dataSource: UserRemoteDataSource) {
    suspend operator fun invoke(): Any? {
        // Returns the raw membership response as Any?; callers must cast it.
        return dataSource.apiService.getUserMembership()
    }
}
