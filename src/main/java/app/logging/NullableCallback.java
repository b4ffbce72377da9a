/*
 * Zero-argument function that runs its stored callback only when it is non-null, returning Unit
 * either way, so null means do nothing.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullableCallback extends Lambda implements Function0 {
   public final Function0 callback;

   public NullableCallback(Function0 callback) {
      super(0);
      this.callback = callback;
   }

   @Override
   public Object invoke() {
      Function0 action = this.callback;
      if (action != null) {
         action.invoke();
      }

      return Unit.INSTANCE;
   }
}
