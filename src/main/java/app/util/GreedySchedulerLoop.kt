package app.util

import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GreedySchedulerLoop(
    private val tracker: NetworkStateTracker,
    private val state: NetworkState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls setState with the same state each round, so each pass sees the current state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Repeats every 3 seconds until the coroutine is cancelled
        while (true) {
            tracker.setState(state)
            delay(3 * 1000)
        }
    }
}
