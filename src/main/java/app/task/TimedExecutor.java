package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.sdk.core.logging.SdkLog;

public class TimedExecutor {
  public final ExecutorService executor;
  public final Runnable emptyTask = new NoOpRunnable();

  public TimedExecutor() {
    this(Executors.newSingleThreadExecutor());
  }

  public TimedExecutor(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * Tries to run the given {@code task}, waiting up to the specified waitTime if necessary for it to finish.
   *
   * @param task runnable
   * @param waitTime wait time in millisecond
   */
  public void runWithTimeout(Runnable task, long waitTime) {
    if (executor == null) { return; }

    Future<?> future = executor.submit(task);
    try {
      if (waitTime > 0) {
        future.get(waitTime, TimeUnit.MILLISECONDS);
      } else {
        future.get();
      }
    } catch (Exception e) {
      SdkLog.logException(e);
    }
  }
}
