package app.di2;

import app.billing.data.UserRepository;
import app.settings.menu.MarketingConsentViewModel;

/**
 * Builds a MarketingConsentViewModel with the UserRepository from the scope.
 */
public final class ProfileViewModelFactory extends h0.w.c.l implements h0.w.b.p {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new MarketingConsentViewModel((UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null));
    }
}
