package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** The coins a user holds. */
@Serializable
data class UserBudget(@JvmField val coin: Int = 0)
