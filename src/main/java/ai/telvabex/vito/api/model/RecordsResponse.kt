package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Records changed since the asked time with their cloud copies; updatedAt is the cursor for the
 * next call.
 */
@Serializable
data class RecordsResponse(
    val records: List<Record> = emptyList(),
    @SerialName("updated_at") val updatedAt: Long = 0L,
    /** The cloud copies of these records; a record not listed here has none. */
    @SerialName("record_clouds") val clouds: List<RecordCloud> = emptyList(),
)
