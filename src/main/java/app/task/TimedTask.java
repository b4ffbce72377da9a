/*
 * Runnable that records its creation time, passes it to handle, and logs any Throwable that handle
 * throws instead of propagating it.
 */
package app.task;

import app.sdk.core.logging.SdkLog;

/**
 * 작업의 시작 시간을 제공하는 runnable 입니다.
 */
public abstract class TimedTask implements Runnable {
  public final long startTime;

  public TimedTask() {
    this.startTime = System.currentTimeMillis();
  }

  @Override
  public void run() {
    try {
      handle(startTime);
    } catch (Throwable t) {
      SdkLog.logException(t);
    }
  }

  public abstract void handle(long startTime);
}
