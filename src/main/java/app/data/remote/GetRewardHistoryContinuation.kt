package app.data.remote

class GetRewardHistoryContinuation(private val dataSource: UserRemoteDataSource, private val offset: Int) {
    suspend operator fun invoke(): Any? {
        // The offset is passed through unchecked; paging is left to the server.
        return dataSource.apiService.getRewardHistory(offset)
    }
}
