/*
 * Retries uploading one record through the chat view model's upload manager, running in the scope
 * that ChatViewModel passes to invoke.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Record
import kotlinx.coroutines.CoroutineScope

class RetryRecordUploadContinuation(
    private val viewModel: ChatViewModel,
    private val record: Record
) : suspend (CoroutineScope) -> Unit {
    /** The form ChatViewModel launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: ChatViewModel, record: Record, completion: Any?) : this(viewModel, record)

    fun create(completion: Any?): RetryRecordUploadContinuation {
        return RetryRecordUploadContinuation(viewModel, record)
    }

    /**
     * Each call runs on a fresh copy that holds the same view model and record.
     */
    override suspend operator fun invoke(completion: CoroutineScope) {
        create(completion).invokeSuspend()
    }

    suspend fun invokeSuspend() {
        viewModel.uploadManager.retryRecordUpload(record)
    }
}
