package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.User
import kotlinx.serialization.Serializable

/**
 * The user alone, without the agreed terms that UserResponse carries.
 */
@Serializable
data class OnlyUserResponse(val user: User)
