/*
 * Holds a suspending block and runs it only when run() is called, in the caller's coroutine.
 */
package app.controller

internal class RecordPlayerLaunchEffect(private val block: suspend () -> Unit) {
    suspend fun run() {
        block()
    }
}
