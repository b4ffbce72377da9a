package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreorderRequest(
    val quantity: Int,
    val duration: Int,
    @SerialName("price_amount") val priceAmount: Long,
    @SerialName("discount_amount") val discountAmount: Long,
    @SerialName("total_amount") val totalAmount: Long,
    @SerialName("order_id") val orderId: String,
    val currency: String,
)
