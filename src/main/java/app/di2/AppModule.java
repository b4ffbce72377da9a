package app.di2;

/**
 * Holds the module built once, when the class loads, from the ModuleBindings definitions.
 */
public final class AppModule {
    // Dependency module assembled from the definitions in ModuleBindings.
    public static final k0.c.c.j.a module = e0.l.c.f.a.T1(false, false, ModuleBindings.INSTANCE, 3);
}
