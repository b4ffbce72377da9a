/*
 * Zero-argument function that runs the wrapped action and returns Unit, throwing away whatever the
 * action itself returned.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionForwarder extends Lambda<Unit> implements Function0<Unit> {
   /**
    * Must be non-null, because invoke calls it without checking.
    */
   public final Function0 action;

   public ActionForwarder(Function0 action) {
      super(0);
      this.action = action;
   }

   @Override
   public Unit invoke() {
      this.action.invoke();
      return Unit.INSTANCE;
   }
}
