package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sent when the records of one bulk (transcription pack) order are all transcribed.
 */
@Serializable
data class BulkTranscibeFinishedResponse(
    @SerialName("record_ids") val recordIds: List<Long> = emptyList(),
)
