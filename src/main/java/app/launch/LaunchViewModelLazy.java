package app.launch;

import h0.w.c.l;
import h0.w.c.z_2;

import o.s.w0;

/**
 * Resolves the launch view model scoped to the owner and passes the deferred parameters, so the
 * "action" extra is read only on creation.
 */
public final class LaunchViewModelLazy extends l implements h0.w.b.a {
    public final w0 $this_viewModel;
    public final h0.w.b.a $parameters;

    public LaunchViewModelLazy(w0 owner, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
        super(0);
        this.$this_viewModel = owner;
        this.$parameters = parameters;
    }

    @Override
    public Object e() {
        // Parameters are passed on, unlike the fragment factory, which supplies none.
        return e0.l.c.f.a.q1(this.$this_viewModel, null, z_2.a(LaunchViewModel.class), this.$parameters);
    }
}
