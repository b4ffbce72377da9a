/*
 * A promotion dialog decoded from JSON. Only id and primary are required: a missing body decodes
 * as an empty string, and a missing secondary button leaves null.
 */
package ai.telvabex.vito.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A promotion shown as a markdown body with one or two link buttons; showUri names the screen it
 * is shown on.
 */
@Serializable
data class PromotionPopup(
    @JvmField val id: Int,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val body: String = "",
    @JvmField val primary: Button,
    @JvmField val secondary: Button? = null,
    @JvmField @SerialName("close_text") val closeText: String? = null,
    @JvmField @SerialName("show_uri") val showUri: String? = null,
) {
    /**
     * A link button: text is required, while color and link stay null when absent.
     */
    @Serializable
    data class Button(
        @JvmField val text: String,
        @JvmField val color: String? = null,
        @JvmField val link: String? = null,
    )
}
