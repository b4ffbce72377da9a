package app.data.remote

class LogoutCoroutine(
    private val source: UserRemoteDataSource,
) {
    /**
     * Goes straight to apiService; any error reaches the caller unwrapped.
     */
    suspend operator fun invoke() = source.apiService.logout()
}
