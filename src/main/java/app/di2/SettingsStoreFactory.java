package app.di2;

import app.ui.search.PartnerListViewModel;

/**
 * Factory that builds a new PartnerListViewModel on every call; the parameters are only checked
 * for null.
 */
public final class SettingsStoreFactory extends h0.w.c.l implements h0.w.b.p {
    public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();

    public SettingsStoreFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new PartnerListViewModel();
    }
}
