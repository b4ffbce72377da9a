/*
 * Adds delayed submission on top of the inherited executor: a main-thread handler waits out the
 * delay, then hands the task to the executor.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/**
 * Runs the analytics handler's work in order on one thread; {@code executorService} is the same
 * executor under the name the SDK's entry point uses.
 */
public class TaskHandler extends TimedExecutor {
    public final ExecutorService executorService = executor;

    /** Queues the task on the executor after delayMs. */
    public void scheduleDelayed(final Runnable task, long delayMs) {
        // A new main-thread Handler is made per call; only the hand-off runs on the main thread,
        // the task itself runs on the executor.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(task);
            }
        }, delayMs);
    }
}
