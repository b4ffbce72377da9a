/*
 * Runnable whose run does nothing; TimedExecutor keeps one as emptyTask.
 */
package app.task;

/**
 * Empty task.
 */
public class NoOpRunnable implements Runnable {
  @Override
  public void run() {

  }
}
