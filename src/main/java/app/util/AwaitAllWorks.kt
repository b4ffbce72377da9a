/*
 * Waits for several futures at once by starting one async child per future in the given scope;
 * results come back in collection order.
 */
package app.util

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class AwaitAllWorks(
    private val works: Collection<ListenableFuture<*>>
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Any?> {
        return works.map {
            scope.async {
                AwaitFutureCoroutine(it).invoke()
            }
        }.awaitAll()
    }
}
