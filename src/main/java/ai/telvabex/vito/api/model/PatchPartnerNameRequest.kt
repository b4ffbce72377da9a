/*
 * Body renaming a partner: the new name under the JSON key name.
 */
package ai.telvabex.vito.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PatchPartnerNameRequest(val name: String)
