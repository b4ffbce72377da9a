package ai.telvabex.vito.api.model

import kotlinx.serialization.Serializable

/**
 * Colours of a popup's buttons by name ("white", ...); null keeps the default.
 */
@Serializable
data class PopupTheme(
    @JvmField val close: String? = null,
    @JvmField val action: String? = null,
)
