package app.ui.chat

import ai.telvabex.vito.data.model.Record

class RetryRecordUploadContinuation(
    private val viewModel: PartnerViewModel,
    private val record: Record
) {
    fun create(completion: Any?): RetryRecordUploadContinuation {
        return RetryRecordUploadContinuation(viewModel, record)
    }

    suspend operator fun invoke(completion: Any?) {
        create(completion).invokeSuspend()
    }

    /**
     * The upload retry runs on the record captured at construction, not a fresh copy.
     */
    suspend fun invokeSuspend() {
        viewModel.uploadManager.retryRecordUpload(record)
    }
}
