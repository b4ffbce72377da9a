/*
 * Collects a flow until it completes, forwarding each value to an Observer.
 */
package app.util

import kotlinx.coroutines.flow.Flow

class ObserveFlow<T: Any?>(
    private val flow: Flow<T>,
    private val liveData: androidx.lifecycle.Observer<T>
) {
    suspend operator fun invoke() {
        flow.collect(ObserveCollector(liveData))
    }
}
