package app.data.remote

class GetUserContinuation(private val dataSource: UserRemoteDataSource) {
    suspend operator fun invoke(): Any? {
        // Returns the raw API result untyped; callers must cast it.
        return dataSource.apiService.getUser()
    }
}
