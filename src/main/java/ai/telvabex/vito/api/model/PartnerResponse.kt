/*
 * Wraps one partner under the JSON key partner; without it decoding fails.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Partner
import kotlinx.serialization.Serializable

@Serializable
data class PartnerResponse(val partner: Partner)
