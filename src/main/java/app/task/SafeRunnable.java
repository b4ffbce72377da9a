package app.task;

import e0.l.b.logging.SphereLog;

/**
 * runFinally() always runs after runSafely(). Any Throwable from runSafely and Exceptions from
 * runFinally are logged, not rethrown.
 */
public abstract class SafeRunnable implements Runnable {
  @Override
  public void run() {
    try {
      runSafely();
    } catch (Throwable t) {
      SphereLog.logException(t);
    } finally {
      // make sure to call this method.
      try {
        runFinally();
      } catch (Exception e) {
        SphereLog.logException(e);
      }
    }
  }

  public abstract void runSafely();

  public void runFinally() { }
}
