package ai.telvabex.vito.api.model

import kotlinx.serialization.Serializable

/**
 * The server ids of the posted records, in the order they were posted.
 */
@Serializable
data class PostRecordsResponse(val ids: List<Long>? = null)
