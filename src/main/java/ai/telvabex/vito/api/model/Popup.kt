package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A server-driven notice dialog; its id is remembered once the user hides it.
 */
@Serializable
data class Popup(
    @JvmField val id: Int,
    @JvmField val title: String? = null,
    @JvmField val content: String? = null,
    @JvmField @SerialName("image_url") val imageUrl: String? = null,
    @JvmField @SerialName("action_text") val actionText: String? = null,
    @JvmField @SerialName("show_dont_show_again") val showDontShowAgain: Boolean = false,
    @JvmField @SerialName("hide_action") val hideAction: Boolean = false,
    @JvmField val theme: PopupTheme? = null,
    @JvmField @SerialName("action_url") val actionUrl: String? = null,
)
