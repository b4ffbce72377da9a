/*
 * Resolves AppRepository from Koin through the given component. PermissionDialog wraps it in a
 * synchronized Lazy so it runs at most once per dialog instance.
 */
package app.ui.dialog;

import android.content.ComponentCallbacks;

import c.a.a.repository.AppRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class PermissionManagerProvider extends Lambda<AppRepository> implements Function0<AppRepository> {
   public final ComponentCallbacks owner;

   @Override
   public final AppRepository invoke() {
      // The lookup is by type only, with no qualifier or parameters.
      return (AppRepository)ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
   }

   public PermissionManagerProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
   }
}
