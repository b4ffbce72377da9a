/*
 * Resolves the UserRepository from the Koin container reached through the given component, for use
 * as a lazy initializer.
 */
package app.ui.dialog;

import android.content.ComponentCallbacks;

import app.billing.data.UserRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class OwnerServiceProvider extends Lambda<UserRepository> implements Function0<UserRepository> {
   public final ComponentCallbacks owner;

   @Override
   public final UserRepository invoke() {
      // The lookup is by type alone, with no qualifier or parameters, and each call does a new
      // lookup; JoinPresentDialog wraps it in a Lazy so it runs once.
      return (UserRepository) ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
   }

   public OwnerServiceProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }
}
