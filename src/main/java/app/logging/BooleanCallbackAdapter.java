/*
 * Adapts a boxed Boolean call to a primitive boolean method, which boxes the value again and hands
 * it to the stored callback; the result is always Unit.
 */
package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanCallbackAdapter extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final Function1 callback;

   public BooleanCallbackAdapter(Function1 callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Unit invoke(Boolean value) {
      // A null Boolean throws NullPointerException when it is unboxed here.
      this.invoke(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean value) {
      this.callback.invoke(Boolean.valueOf(value));
   }
}
