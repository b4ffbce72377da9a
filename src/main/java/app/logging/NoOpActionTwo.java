/*
 * Raw-typed empty zero-argument action; invoke simply returns Unit.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionTwo extends Lambda implements Function0 {
   /**
    * Holds no state, so one instance is shared.
    */
   public static final NoOpActionTwo INSTANCE = new NoOpActionTwo();

   public NoOpActionTwo() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
