package app.util

import kotlinx.coroutines.flow.FlowCollector

class ObserveCollector<T: Any?>(
    private val liveData: o.s.g0_2<T>
): FlowCollector<T> {
    /**
     * Passes each value straight to d on the target, adding no filtering or deduplication.
     */
    override suspend fun emit(value: T) {
        liveData.d(value)
    }
}
