/*
 * Body sending one record's extra data under the JSON key extra.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.RecordExtra
import kotlinx.serialization.Serializable

@Serializable
data class RecordExtraRequest(val extra: RecordExtra)
