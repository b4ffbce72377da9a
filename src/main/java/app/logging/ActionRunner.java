/*
 * Raw-typed zero-argument wrapper that invokes its stored action and always answers Unit, ignoring
 * the action's own result.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionRunner extends Lambda implements Function0 {
   public final Function0 action;

   public ActionRunner(Function0 action) {
      super(0);
      this.action = action;
   }

   @Override
   public Object invoke() {
      this.action.invoke();
      return Unit.INSTANCE;
   }
}
