package app.di;

import android.content.ComponentCallbacks;

import app.billing.data.UserRepository;

import h0.w.c.l;
import h0.w.c.z_2;

/**
 * Lazily resolves the user repository from the container of the given component; the qualifier and
 * parameters are not used.
 */
public final class UserRepoProvider extends l implements h0.w.b.a {
    public final ComponentCallbacks owner;

    public UserRepoProvider(ComponentCallbacks componentCallbacks, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
        super(0);
        this.owner = componentCallbacks;
    }

    @Override
    public final Object e() {
        return e0.l.c.f.a.W0(owner).b(z_2.a(UserRepository.class), null, null);
    }
}
