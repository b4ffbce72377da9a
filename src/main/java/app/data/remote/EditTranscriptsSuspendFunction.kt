package app.data.remote

import ai.telvabex.vito.api.model.EditTranscriptsRequest
import ai.telvabex.vito.data.model.EditedTranscript

class EditTranscriptsSuspendFunction(
    private val remote: TransRemoteDataSource,
    private val adds: List<EditedTranscript>,
    private val deletes: List<Long>
) : suspend () -> Unit {
    /**
     * Sends adds and deletes in that order, and the response is discarded.
     */
    override suspend fun invoke(){
        remote.apiService.editTranscripts(EditTranscriptsRequest(adds, deletes))
    }
}
