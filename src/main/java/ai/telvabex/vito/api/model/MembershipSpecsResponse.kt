/*
 * Membership plans from the server; specs is null when the field is absent.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.MembershipSpec
import kotlinx.serialization.Serializable

@Serializable
data class MembershipSpecsResponse(val specs: List<MembershipSpec>? = null)
