/*
 * Runs as the future's completion listener and hands the outcome to a suspended continuation: a
 * value resumes it, a cancelled future cancels it, and any other failure resumes it with the
 * unwrapped cause.
 */
package app.util

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureCompletionRunnable<T: Any?>(
    private val cont: CancellableContinuation<T>,
    private val future: ListenableFuture<T>
): Runnable {
    override fun run() {
        try {
            cont.resume(future.get())
        } catch (e: Throwable) {
            val cause = e.cause ?: e
            when (e) {
                is CancellationException -> cont.cancel(cause)
                else -> cont.resumeWithException(cause)
            }
        }
    }
}
