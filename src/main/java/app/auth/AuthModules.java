package app.auth;

import e0.l.c.f.a;

public final class AuthModules {
  /**
   * Built once at class load from the shared definition instance; the two false flags and the
   * trailing 3 are passed as they stand.
   */
  public static final k0.c.c.j.a authModule = a.T1(
      false, false, app.auth.AuthModuleDefinition.instance, 3);
}
