/*
 * Runnable base that logs any Throwable from runSafely instead of propagating it, then always
 * calls runFinally, whose Exceptions are logged too.
 */
package app.task;

import app.sdk.core.logging.SdkLog;

public abstract class SafeRunnable implements Runnable {
  @Override
  public void run() {
    try {
      runSafely();
    } catch (Throwable t) {
      SdkLog.logException(t);
    } finally {
      // make sure to call this method.
      try {
        runFinally();
      } catch (Exception e) {
        SdkLog.logException(e);
      }
    }
  }

  public abstract void runSafely();

  public void runFinally() { }
}
