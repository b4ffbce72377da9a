package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pays for the given records with coins: the total the app expects to spend (BillRequestController
 * sends the pending bill's totalCoin), which the server checks against its own price.
 */
@Serializable
data class RecordBillRequest(
    @SerialName("total_coin") val totalCoin: Int,
    @SerialName("record_ids") val items: List<Long>,
)
