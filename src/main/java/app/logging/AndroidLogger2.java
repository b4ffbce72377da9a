/*
 * Logger2 implementation that sends each entry to Android's Log at the matching level. Before
 * logging, it folds the throwable into the message text with formatErrorMessage.
 */
package app.logging;

import android.util.Log;

import app.auth.AppExtensionsKt;

public final class AndroidLogger2 implements Logger2 {
   /**
    * Holds no state, so this one shared instance serves every caller.
    */
   public static final AndroidLogger2 INSTANCE = new AndroidLogger2();

   @Override
   public void d(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      // Only the combined string reaches Log, because the throwable is never passed as Log's
      // separate third argument; the other four levels work the same way.
      Log.d(tag, message);
   }

   @Override
   public void v(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      Log.v(tag, message);
   }

   @Override
   public void i(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      Log.i(tag, message);
   }

   @Override
   public void w(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      Log.w(tag, message);
   }

   @Override
   public void e(String tag, String message, Throwable throwable) {
      message = AppExtensionsKt.formatErrorMessage(message, throwable);
      Log.e(tag, message);
   }
}
