package app.data.remote

import ai.telvabex.vito.api.model.EditTranscriptsRequest

class EditTranscriptsSuspendFunction(
    private val source: TransRemoteDataSource,
    private val param1: List<Long>,
    private val param2: List<Long>
) {
    /**
     * Sends param1 and param2 in that order, and the response is discarded.
     */
    suspend operator fun invoke(){
        source.api.editTranscripts(EditTranscriptsRequest(param1, param2))
    }
}
