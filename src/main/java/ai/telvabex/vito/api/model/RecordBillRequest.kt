package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pays for the given records with coins, under the local bill id.
 */
@Serializable
data class RecordBillRequest(
    @SerialName("bill_id") val billId: Int,
    @SerialName("record_ids") val items: List<Long>,
)
