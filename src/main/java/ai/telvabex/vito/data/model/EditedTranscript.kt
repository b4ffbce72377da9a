package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/** A transcript edit sent to the server: the new dialogs, or the deletion, of one transcript. */
@Serializable
data class EditedTranscript(
    @JvmField val id: Long,
    @JvmField val duration: Int,
    @JvmField val dialogs: List<Dialog>?,
    @JvmField val operation: Transcript.Type?,
)
