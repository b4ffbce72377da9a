package app.di2;

import org.koin.core.module.Module;

public final class AppModule2 {
    /**
     * Builds the module from AppModuleDefinition; the trailing 3 goes to that helper unchanged.
     */
    public static final Module module = e0.l.c.f.a.T1(false, false, AppModuleDefinition.INSTANCE, 3);
}
