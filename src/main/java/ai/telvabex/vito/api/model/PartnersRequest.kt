package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two parallel lists: names[i] and phoneNumbers[i] describe the same partner.
 */
@Serializable
data class PartnersRequest(
    val names: List<String?>,
    @SerialName("phone_numbers") val phoneNumbers: List<String?>,
)
