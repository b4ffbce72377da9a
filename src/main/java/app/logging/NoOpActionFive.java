/*
 * Empty zero-argument action: invoke has no effect and answers Unit.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionFive extends Lambda<Unit> implements Function0<Unit> {
   /**
    * The single shared instance of this do-nothing action.
    */
   public static final NoOpActionFive INSTANCE = new NoOpActionFive();

   public NoOpActionFive() {
      super(0);
   }

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
