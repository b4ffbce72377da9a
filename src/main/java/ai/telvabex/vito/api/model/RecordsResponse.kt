package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Record
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Records changed since the asked time; updatedAt is the cursor for the next call.
 */
@Serializable
data class RecordsResponse(
    val records: List<Record> = emptyList(),
    @SerialName("updated_at") val updatedAt: Long = 0L,
)
