/*
 * Body replacing a partner's memos; each memo goes out through MemoAsStringSerializer as one
 * string.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Partner
import kotlinx.serialization.Serializable

@Serializable
data class PatchPartnerMemosRequest(val memos: List<Partner.Memo>)
