package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * Holds the module built once, when the class loads, from the ModuleBindings definitions.
 */
public final class AppModule {
    // Dependency module assembled from the definitions in ModuleBindings.
    public static final Module module = ModuleKt.module(false, false, ModuleBindings.INSTANCE);
}
