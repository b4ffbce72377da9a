/*
 * Body changing a partner's status (a PartnerStatus code, such as 0 to block or 1 to unblock)
 * together with its memos and an optional note.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Partner
import kotlinx.serialization.Serializable

@Serializable
data class PatchPartnerStatusRequest(
    val status: Int,
    val memos: List<Partner.Memo>,
    val note: String? = null,
)
