package app.di2;

import app.billing.data.PartnerLocalWrapper;
import app.data.dao.CountDataSource;

/**
 * Wraps the CountDataSource from the scope in a PartnerLocalWrapper.
 */
public final class ProfileRepositoryFactory extends h0.w.c.l implements h0.w.b.p {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new PartnerLocalWrapper((CountDataSource) scope.b(h0.w.c.z_2.a(CountDataSource.class), null, null));
    }
}
