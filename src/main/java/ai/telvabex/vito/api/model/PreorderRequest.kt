package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new order for quantity units of one in-app item, paid on the given platform ("wxpay",
 * "alipay"). ChinaBillingClient fills it in this order through OrderServiceWrapper.preOrder.
 */
@Serializable
data class PreorderRequest(
    @SerialName("in_app_item_id") val inAppItemId: Int,
    val quantity: Int,
    @SerialName("price_amount") val priceAmount: Long,
    @SerialName("discount_amount") val discountAmount: Long,
    @SerialName("total_amount") val totalAmount: Long,
    val currency: String,
    val platform: String,
)
