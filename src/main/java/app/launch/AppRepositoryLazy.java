package app.launch;

import android.content.ComponentCallbacks;

import c.a.a.repository.AppRepository;

import h0.w.c.l;
import h0.w.c.z_2;

/**
 * Resolves the shared repository from the dependency container of the owning component; the
 * qualifier and parameters are ignored.
 */
public final class AppRepositoryLazy extends l implements h0.w.b.a {
    public final ComponentCallbacks owner;

    public AppRepositoryLazy(ComponentCallbacks owner, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object e() {
        // The scope is looked up on every call; caching is left to the lazy wrapper that owns
        // this.
        return e0.l.c.f.a.W0(this.owner).b(z_2.a(AppRepository.class), null, null);
    }
}
