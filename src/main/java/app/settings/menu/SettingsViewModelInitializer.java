package app.settings.menu;

import h0.w.c.z_2;
import o.s.w0;

/**
 * Lazily supplies the settings menu view model from the given store owner; qualifier and
 * parameters are accepted but not used.
 */
public final class SettingsViewModelInitializer extends h0.w.c.l implements h0.w.b.a {
    public final w0 storeOwner;

    public SettingsViewModelInitializer(w0 storeOwner,
                                        k0.c.c.l.a qualifier,
                                        h0.w.b.a parameters) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public Object e() {
        w0 owner = this.storeOwner;
        return e0.l.c.f.a.q1(owner, null, z_2.a(SettingsMenuViewModel.class), null);
    }

}
