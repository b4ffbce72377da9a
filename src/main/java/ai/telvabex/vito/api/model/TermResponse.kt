/*
 * Wraps one term under the JSON key term, which is required.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Term
import kotlinx.serialization.Serializable

@Serializable
data class TermResponse(val term: Term)
