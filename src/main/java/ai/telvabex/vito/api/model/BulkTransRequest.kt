package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pays for the given records with a bought transcription pack (its order id).
 */
@Serializable
data class BulkTransRequest(
    @SerialName("order_id") val packId: Int,
    @SerialName("record_ids") val items: List<Long>,
)
