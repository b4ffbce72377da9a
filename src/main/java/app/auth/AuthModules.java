/*
 * Builds the auth Koin module once, filled by AuthModuleDefinition.
 */
package app.auth;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AuthModules {
  public static final Module authModule = ModuleKt.module(
      false, false, app.auth.AuthModuleDefinition.instance);
}
