/*
 * Single-argument function that stores the boolean it receives as AppConfig's
 * didShowEditApplyDialog flag and returns Unit.
 */
package app.logging;

import app.local.prefs.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlagSetter extends Lambda implements Function1 {
   public static final FlagSetter INSTANCE = new FlagSetter();

   public FlagSetter() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // Unboxing means a null argument throws NullPointerException before the flag is touched.
      this.invoke(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean value) {
      AppConfig.INSTANCE.setDidShowEditApplyDialog(value);
   }
}
