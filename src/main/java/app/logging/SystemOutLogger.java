/*
 * Logger2 implementation that writes each entry to standard output as one line, "L/tag: message",
 * where L is the level letter D, V, I, W or E. Each method first folds the throwable into the
 * message with formatErrorMessage and then builds the line. No level is filtered out.
 */
package app.logging;

import app.auth.AppExtensionsKt;

public final class SystemOutLogger implements Logger2 {
   /**
    * Stateless, so one shared instance serves all callers.
    */
   public static final SystemOutLogger INSTANCE = new SystemOutLogger();

   @Override
   public void d(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      StringBuilder builder = new StringBuilder();
      builder.append("D/");
      builder.append(tag);
      builder.append(": ");
      builder.append(message);
      // Example: d("Net", "up", null) prints "D/Net: " followed by whatever formatErrorMessage
      // returns for "up" and null.
      System.out.println(builder.toString());
   }

   @Override
   public void v(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      StringBuilder builder = new StringBuilder();
      builder.append("V/");
      builder.append(tag);
      builder.append(": ");
      builder.append(message);
      System.out.println(builder.toString());
   }

   @Override
   public void i(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      StringBuilder builder = new StringBuilder();
      builder.append("I/");
      builder.append(tag);
      builder.append(": ");
      builder.append(message);
      System.out.println(builder.toString());
   }

   @Override
   public void w(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      StringBuilder builder = new StringBuilder();
      builder.append("W/");
      builder.append(tag);
      builder.append(": ");
      builder.append(message);
      System.out.println(builder.toString());
   }

   @Override
   public void e(String tag, String message, Throwable throwable) {
      // Errors also go to System.out rather than System.err, so they appear in the same stream as
      // the other levels.
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      StringBuilder builder = new StringBuilder();
      builder.append("E/");
      builder.append(tag);
      builder.append(": ");
      builder.append(message);
      System.out.println(builder.toString());
   }
}
