package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.AlipayPreorder
import ai.telvabex.vito.data.model.Order
import ai.telvabex.vito.data.model.WxpayPreorder
import kotlinx.serialization.Serializable

/**
 * The new order and, for the chosen payment, what the payment SDK needs to start paying it.
 */
@Serializable
data class PreOrderResponse(
    val order: Order,
    val wxpay: WxpayPreorder? = null,
    val alipay: AlipayPreorder? = null,
)
