package app.task;

import e0.l.b.logging.SphereLog;

/**
 * 작업의 시작 시간을 제공하는 runnable 입니다.
 */
public abstract class TimedTask implements Runnable {
  /**
   * Taken at construction, not at run(), so any time waiting in a queue is included.
   */
  public final long startTime;

  public TimedTask() {
    this.startTime = System.currentTimeMillis();
  }

  @Override
  public void run() {
    try {
      execute(startTime);
    } catch (Throwable t) {
      SphereLog.logException(t);
    }
  }

  public abstract void execute(long startTime);
}
