/*
 * Empty class whose only member is a Companion singleton that itself holds nothing.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogcatConfigHolder {
   public static final LogcatConfigHolder.Companion Companion = new LogcatConfigHolder.Companion(null);

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
