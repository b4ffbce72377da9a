/*
 * Transcript lines as speaker and text pairs; Speaker turns the raw speaker int into an enum.
 */
package ai.telvabex.vito.data.model

import kotlinx.serialization.Serializable

/**
 * One line of a transcript: who spoke (0 = me, 1 = the partner) and what was said. Stored as JSON
 * in the dialogs / firstMessages columns.
 */
@Serializable
data class Dialog(
    @JvmField val speaker: Int,
    @JvmField val text: String,
) {
    enum class Speaker(@JvmField val value: Int) {
        ME(0),
        PARTNER(1);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Speaker = values().firstOrNull { it.value == value } ?: ME
        }
    }
}
