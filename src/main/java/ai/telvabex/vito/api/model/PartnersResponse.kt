package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Partner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Partners changed since the asked time; updatedAt is the cursor for the next call.
 */
@Serializable
data class PartnersResponse(
    val partners: List<Partner> = emptyList(),
    @SerialName("updated_at") val updatedAt: Long = 0L,
)
