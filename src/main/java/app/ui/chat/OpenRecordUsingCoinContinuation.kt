/*
 * Spends coins to open one record. It bills the record's id through the view model's bill
 * controller, then reports the outcome either as a one-shot Event on recordsState or as an error
 * title. invoke copies the instance with the scope before running invokeSuspend.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.NotEnoughLocalBudgetException
import app.auth.logWarning
import app.logging.AppLogger
import app.ui.Event
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a record by spending coins and reports the outcome to the view model.
 */
class OpenRecordUsingCoinContinuation(
    private val viewModel: ChatViewModel,
    private val record: Record
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only create sets this, so reading it on an instance built any other way throws.
     */
    lateinit var scope: CoroutineScope

    /** The form ChatViewModel launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: ChatViewModel, record: Record, completion: Any?) : this(viewModel, record)

    fun create(scope: CoroutineScope): OpenRecordUsingCoinContinuation {
        val c = OpenRecordUsingCoinContinuation(viewModel, record)
        c.scope = scope
        return c
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        create(scope).invokeSuspend()
    }

    suspend fun invokeSuspend() {
        // runCatching keeps a failed bill from escaping, and both branches below read this one
        // result.
        val result = runCatching { viewModel.billRequestController.requestBill(listOf(record.id)) }
        val record = this.record
        // A successful bill on a record the user does not own publishes no event.
        if (result.isSuccess && record.isOwn()) {
            viewModel.recordsState.value = Event(record to ChatViewModel.RecordAction.TRANS_DONE_OWN)
        }
        result.exceptionOrNull()?.let {
            if (it is NotEnoughLocalBudgetException) {
                AppLogger.INSTANCE.logWarning("PartnerViewModel", "NotEnoughBudget. ${it.required} > ${it.available}")
                viewModel.recordsState.value = Event(record to ChatViewModel.RecordAction.NOT_ENOUGH_COIN)
            } else {
                // Any other failure shows the shared error message in titleText.
                viewModel.titleText.value = App.instance.getString(R.string.common_error_msg)
            }
        }
    }
}
