package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** What WeChat Pay needs to open the payment of an order (the fields of its PayReq). */
@Serializable
data class WxpayPreorder(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String,
)
