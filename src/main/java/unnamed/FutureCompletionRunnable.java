/*
 * Feeds the outcome of a Guava ListenableFuture into a suspended coroutine. When run, it reads the
 * future with get(), which blocks if the future is not done. It then resumes the continuation with
 * the value, cancels it, or resumes it with a failure. Kinds 0 and 1 run identical code.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class FutureCompletionRunnable implements Runnable {
    /**
     * Only 0 and 1 are accepted, and any other value throws when run is called.
     */
    public final int kind;
    public final Object continuation;
    public final Object future;

    public FutureCompletionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.continuation = obj;
        this.future = obj2;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            try {
                ((CancellableContinuation) this.continuation).resumeWith(((ListenableFuture) this.future).get());
            } catch (Throwable error) {
                // get() wraps a failure of the future in ExecutionException, so the underlying
                // cause is unwrapped. An exception without a cause is passed on as it is.
                Throwable cause = error.getCause();
                if (cause == null) {
                    cause = error;
                }
                // A cancelled future makes get() throw CancellationException, which cancels the
                // coroutine instead of resuming it with a failed Result.
                if (error instanceof CancellationException) {
                    ((CancellableContinuation) this.continuation).cancel(cause);
                } else {
                    ((CancellableContinuation) this.continuation).resumeWith(ResultKt.createFailure(cause));
                }
            }
        } else {
            try {
                ((CancellableContinuation) this.continuation).resumeWith(((ListenableFuture) this.future).get());
            } catch (Throwable error2) {
                Throwable cause2 = error2.getCause();
                if (cause2 == null) {
                    cause2 = error2;
                }
                if (error2 instanceof CancellationException) {
                    ((CancellableContinuation) this.continuation).cancel(cause2);
                } else {
                    ((CancellableContinuation) this.continuation).resumeWith(ResultKt.createFailure(cause2));
                }
            }
        }
    }
}
