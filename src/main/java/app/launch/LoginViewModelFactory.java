package app.launch;

import h0.w.c.l;
import h0.w.c.z_2;

import o.q.c.m;

/**
 * Resolves the launch view model scoped to the given fragment; the qualifier and parameters are
 * accepted but ignored.
 */
public final class LoginViewModelFactory extends l implements h0.w.b.a {
    public final m fragment;

    public LoginViewModelFactory(m fragment, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object e() {
        return e0.l.c.f.a.p1(this.fragment, null, z_2.a(LaunchViewModel.class), null);
    }
}
