/*
 * Coroutine body that asks the record repository to open one record by id. On any failure it puts
 * the common error string into the view model's titleText.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a transcribed record without coins (PATCH /v2/record/{id}/free); a failure only sets the
 * generic error message.
 */
class OpenFreeRecordCoroutine(
    private val viewModel: ChatViewModel,
    private val record: Record
) : suspend (CoroutineScope) -> Unit {
    /** The form ChatViewModel launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: ChatViewModel, record: Record, completion: Any?) : this(viewModel, record)

    override suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching catches every throwable, so no failure reaches the launching scope; success
        // leaves titleText untouched.
        runCatching { viewModel.recordRepo.openRecordForFree(record.id) }
            .onFailure { viewModel.titleText.value = App.instance.getString(R.string.common_error_msg) }
    }
}
