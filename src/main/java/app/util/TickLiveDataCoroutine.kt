/*
 * Emits Unit into a LiveData builder every delayMillis until cancelled, optionally once at start;
 * with 1000 ms and no start emit, ticks land at 1 s, 2 s, 3 s.
 */
package app.util

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

class TickLiveDataCoroutine(
    private val emitWhenStart: Boolean,
    private val delayMillis: Long
) {
    suspend operator fun invoke(emitter: LiveDataScope<Unit>) {
        if (emitWhenStart) {
            emitter.emit(Unit)
        }

        delay(delayMillis)

        while (true) {
            emitter.emit(Unit)
            delay(delayMillis)
        }
    }
}
