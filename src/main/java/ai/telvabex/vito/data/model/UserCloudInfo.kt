package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** The user's cloud backup quota in bytes; totalSize -1 means unlimited. */
@Serializable
data class UserCloudInfo(
    @JvmField val totalSize: Long = 0,
    @JvmField val usedSize: Long = 0,
)
