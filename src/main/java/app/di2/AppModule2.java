/*
 * Exposes the Koin module that AppModuleDefinition fills, built with eager creation and overriding
 * both off.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule2 {
    public static final Module module = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
