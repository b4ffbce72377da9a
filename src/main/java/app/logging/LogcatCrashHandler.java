/*
 * Uncaught-exception handler that records the throwable as an error through AppLogger under the
 * tag "LogcatFileWriter", without rethrowing it.
 */
package app.logging;

import app.logging.AppLogger;

public final class LogcatCrashHandler implements Thread.UncaughtExceptionHandler {
   public static final LogcatCrashHandler INSTANCE = new LogcatCrashHandler();

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {
      AppLogger.INSTANCE.e("LogcatFileWriter", "logcat tail failed!", throwable);
   }
}
