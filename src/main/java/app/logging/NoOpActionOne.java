/*
 * Raw-typed zero-argument function that performs nothing and returns Unit.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionOne extends Lambda implements Function0 {
   /**
    * One shared instance suffices for this stateless action.
    */
   public static final NoOpActionOne INSTANCE = new NoOpActionOne();

   public NoOpActionOne() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
