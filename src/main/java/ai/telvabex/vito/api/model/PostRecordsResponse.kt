package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Record
import kotlinx.serialization.Serializable

/**
 * The posted records as the server saved them (with their server ids), in the order they were
 * posted; RecordRepository matches them back to the local records by mediaUid.
 */
@Serializable
data class PostRecordsResponse(val ids: List<Record>? = null)
