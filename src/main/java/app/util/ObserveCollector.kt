package app.util

import kotlinx.coroutines.flow.FlowCollector

class ObserveCollector<T: Any?>(
    private val liveData: androidx.lifecycle.Observer<T>
): FlowCollector<T> {
    /**
     * Passes each value straight to onChanged on the target, adding no filtering or deduplication.
     */
    override suspend fun emit(value: T) {
        liveData.onChanged(value)
    }
}
