package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** A terms document ("service", "privacy", "marketing") with its markdown text. */
@Serializable
data class Term(
    @JvmField val id: Int,
    @JvmField val type: String,
    @JvmField val title: String? = null,
    @JvmField val markdown: String = "",
)
