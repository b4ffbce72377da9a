/*
 * A suspending function of a CoroutineScope, so it can be handed to a coroutine builder. Invoking
 * it runs viewModel.requestTransPackOrder with the stored order id and returns that call's result.
 */
package app.eldelin

import kotlinx.coroutines.CoroutineScope

/**
 * Started by the confirm screen once a purchase that includes transcription went through: orders
 * the transcription of the confirmed record range under the paid order.
 */
class TransPackOrderRequest(
    private val viewModel: EldeLinConfirmViewModel,
    private val orderId: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form EldeLinConfirmActivity launches; the completion is bound when the coroutine starts. */
    constructor(viewModel: EldeLinConfirmViewModel, orderId: Int, completion: Any?) : this(viewModel, orderId)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestTransPackOrder(orderId)
}
