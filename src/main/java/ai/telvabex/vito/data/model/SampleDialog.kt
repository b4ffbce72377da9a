package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** One bubble of the sample partner's chat: text or an image, from me or from the partner. */
@Serializable
data class SampleDialog(
    @JvmField val text: String? = null,
    val isMine: Boolean = false,
    @JvmField val imageUrl: String? = null,
    val isStandalone: Boolean = false,
)
