package app.util

import kotlinx.coroutines.delay

class GreedySchedulerLoop(
    private val tracker: o.h0.x.q.f.e,
    private val state: o.h0.x.q.b
) {
    /**
     * Calls d with the same state each round, so each pass sees the current state.
     */
    suspend operator fun invoke() {
        // Repeats every 3 seconds until the coroutine is cancelled
        while (true) {
            tracker.d(state)
            delay(3 * 1000)
        }
    }
}
