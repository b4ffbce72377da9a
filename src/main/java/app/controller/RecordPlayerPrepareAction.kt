/*
 * When run, passes the record's id to the player's position listener, and does nothing if no
 * listener is set.
 */
package app.controller

import ai.telvabex.vito.data.model.Record

internal class RecordPlayerPrepareAction(
    private val player: RecordPlayer,
    private val play: Boolean,
    private val record: Record
) {
    suspend fun run() {
        player.positionListener?.invoke(record.id)
    }
}
