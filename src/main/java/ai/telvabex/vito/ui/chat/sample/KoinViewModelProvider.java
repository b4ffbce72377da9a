package ai.telvabex.vito.ui.chat.sample;

import app.chat.samplepartner.SamplePartnerViewModel;

import h0.w.b.a;
import h0.w.c.l;
import h0.w.c.z_2;

import o.s.w0;

/**
 * Lazy factory that resolves the sample partner view model for the given owner.
 */
public final class KoinViewModelProvider extends l implements a {
    public final w0 owner;
    public final a parameters;

    /**
     * The qualifier is accepted but not stored, so resolution always runs without a qualifier.
     */
    public KoinViewModelProvider(w0 owner, k0.c.c.l.a qualifier, a parameters) {
        super(0);
        this.owner = owner;
        this.parameters = parameters;
    }

    // Resolves the view model for the owner with the given parameters
    @Override
    public Object e() {
        w0 w0Var = this.owner;
        a parameters = this.parameters;
        return e0.l.c.f.a.q1(w0Var, null, z_2.a(SamplePartnerViewModel.class), parameters);
    }
}
