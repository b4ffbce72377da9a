package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Partner
import kotlinx.serialization.Serializable

/**
 * The partners the server created or found, in the order they were posted.
 */
@Serializable
data class PostPartnersResponse(val partners: List<Partner> = emptyList())
