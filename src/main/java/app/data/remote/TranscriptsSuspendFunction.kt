package app.data.remote

import ai.telvabex.vito.api.model.TranscriptsResponse

class TranscriptsSuspendFunction(
    private val remote: TransRemoteDataSource,
    private val firstTime: Boolean,
    private val lastToken: String?,
    private val pageSize: Int
) : suspend () -> TranscriptsResponse {
    /**
     * If firstTime is true, "deleted" is sent as the third argument. Otherwise null is sent.
     */
    override suspend fun invoke() = remote.apiService.getTranscripts(lastToken, pageSize, if (firstTime) "deleted" else null)
}
