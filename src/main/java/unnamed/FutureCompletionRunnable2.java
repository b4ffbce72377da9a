/*
 * Connects a Guava ListenableFuture to a suspended coroutine. When run, it passes the future's
 * value, or its failure, to the waiting CancellableContinuation. Kinds 0 and 1 follow identical
 * steps, and any other kind throws. get() blocks until the future completes, so running this
 * before completion holds the calling thread until then.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class FutureCompletionRunnable2 implements Runnable {
    public final int kind;
    public final Object continuation;
    public final Object future;

    public FutureCompletionRunnable2(int kind, Object continuation, Object future) {
        this.kind = kind;
        this.continuation = continuation;
        this.future = future;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            CancellableContinuation continuation = (CancellableContinuation) this.continuation;
            ListenableFuture future = (ListenableFuture) this.future;
            try {
                // The raw value is passed to resumeWith, which Kotlin reads as a successful
                // Result.
                continuation.resumeWith(future.get());
            } catch (Throwable error) {
                // A failed future reports its error wrapped in an ExecutionException, so the cause
                // is unwrapped here; an error with no cause is used as it is.
                Throwable cause = error.getCause();
                if (cause == null) {
                    cause = error;
                }
                // A cancelled future cancels the coroutine; any other error resumes it with a
                // failure Result, so the suspended caller throws that cause.
                if (error instanceof CancellationException) {
                    ((CancellableContinuation) this.continuation).cancel(cause);
                    return;
                } else {
                    ((CancellableContinuation) this.continuation).resumeWith(ResultKt.createFailure(cause));
                    return;
                }
            }
        } else if (kind == 1) {
            CancellableContinuation continuation = (CancellableContinuation) this.continuation;
            ListenableFuture future = (ListenableFuture) this.future;
            try {
                continuation.resumeWith(future.get());
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause == null) {
                    cause = error;
                }
                if (error instanceof CancellationException) {
                    ((CancellableContinuation) this.continuation).cancel(cause);
                    return;
                } else {
                    ((CancellableContinuation) this.continuation).resumeWith(ResultKt.createFailure(cause));
                    return;
                }
            }
        } else {
            throw null;
        }
    }
}
