package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** A terms document as the service info lists it, without its text. */
@Serializable
data class TermWithoutContent(
    @JvmField val id: Int,
    @JvmField val type: String,
    @JvmField val title: String? = null,
    @JvmField val required: Boolean = false,
)
