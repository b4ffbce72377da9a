/*
 * Subclasses put their work in execute. An executor calls run, which adds the creation time and
 * the catch-all.
 */
package sdk.analytics.base.task;

import app.sdk.core.logging.SdkLog;

/**
 * Runnable of the analytics SDK that hands its creation time to {@link #execute(long)}; anything
 * thrown is logged.
 */
public abstract class Task implements Runnable {
    public final long startTime;

    public Task() {
        // The time is taken when the task is built, so execute sees when it was queued, not when a
        // thread picked it up.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        try {
            execute(startTime);
        } catch (Throwable t) {
            // Catches Throwable, so errors as well as exceptions are only logged.
            SdkLog.logException(t);
        }
    }

    public abstract void execute(long startTime);
}
