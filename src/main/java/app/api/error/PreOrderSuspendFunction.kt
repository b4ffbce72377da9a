/*
 * Wraps one preorder call as a suspend function object. It holds the order values given at
 * construction, and each invoke builds a PreorderRequest from them and sends it through
 * source.api.
 */
package app.api.error

import ai.telvabex.vito.api.model.PreOrderResponse
import ai.telvabex.vito.api.model.PreorderRequest

class PreOrderSuspendFunction(
    private val source: OrderServiceWrapper,
    private val quantity: Int,
    private val duration: Int,
    private val priceAmount: Long,
    private val discountAmount: Long,
    private val totalAmount: Long,
    private val orderId: String,
    private val currency: String
) : suspend () -> PreOrderResponse {
    /**
     * The arguments are positional, so they must stay in the parameter order of PreorderRequest.
     */
    override suspend fun invoke() =
        source.api.preorder(
            PreorderRequest(
                quantity,
                duration,
                priceAmount,
                discountAmount,
                totalAmount,
                orderId,
                currency
            )
        )
}
