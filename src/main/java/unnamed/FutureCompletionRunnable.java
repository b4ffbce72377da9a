package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Passes a future's result into a continuation; both kinds behave the same.
 */
public final class FutureCompletionRunnable implements Runnable {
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
                ((z.a.n) this.continuation).n(((e0.h.b.a.a.a) this.future).get());
            } catch (Throwable error) {
                // The wrapped cause is preferred, with the thrown error itself as the fallback.
                Throwable cause = error.getCause();
                if (cause == null) {
                    cause = error;
                }
                // Cancellation cancels the continuation, while any other failure resumes it with a
                // failure value.
                if (error instanceof CancellationException) {
                    ((z.a.n) this.continuation).u(cause);
                } else {
                    ((z.a.n) this.continuation).n(e0.l.c.f.a.x0(cause));
                }
            }
        } else {
            try {
                ((z.a.n) this.continuation).n(((e0.h.b.a.a.a) this.future).get());
            } catch (Throwable error2) {
                Throwable cause2 = error2.getCause();
                if (cause2 == null) {
                    cause2 = error2;
                }
                if (error2 instanceof CancellationException) {
                    ((z.a.n) this.continuation).u(cause2);
                } else {
                    ((z.a.n) this.continuation).n(e0.l.c.f.a.x0(cause2));
                }
            }
        }
    }
}
