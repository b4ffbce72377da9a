/*
 * Record extras changed since the asked time. updatedAt is the next call's cursor and is 0 when
 * the server leaves it out.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.RecordExtra
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordExtrasResponse(
    val extras: List<RecordExtra> = emptyList(),
    @SerialName("updated_at") val updatedAt: Long = 0L,
)
