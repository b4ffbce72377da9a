package app.data.remote

class TranscriptsSuspendFunction(
    private val source: TransRemoteDataSource,
    private val param1: Boolean,
    private val param2: String?,
    private val param3: Int
) {
    /**
     * If param1 is true, "deleted" is sent as the third argument. Otherwise null is sent.
     */
    suspend operator fun invoke() = source.api.getTranscripts(param2, param3, if (param1) "deleted" else null)
}
