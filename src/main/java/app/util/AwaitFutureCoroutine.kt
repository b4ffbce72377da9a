/*
 * Suspends until a ListenableFuture finishes and returns its value, unwrapping ExecutionException
 * to its cause so callers see the original failure.
 */
package app.util

import androidx.work.DirectExecutor
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException

class AwaitFutureCoroutine<T: Any?>(
    private val future: ListenableFuture<T>
) {
    suspend operator fun invoke(): T {
        if (future.isDone) {
            try {
                return future.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        }

        // If the future is not yet done, the listener runs on whichever thread completes the
        // future and resumes this continuation there.
        return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
            future.addListener(FutureCompletionRunnable(cont, future), DirectExecutor.INSTANCE)
        }
    }
}
