package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import app.billing.data.BillRepository;
import app.ui.main.VisiblePartnerPagingSource;

/**
 * Builds a VisiblePartnerPagingSource from the bill repository and database, resolved fresh from
 * the scope on each call.
 */
public final class SyncRepositoryProvider extends h0.w.c.l implements h0.w.b.p {
    public static final SyncRepositoryProvider INSTANCE = new SyncRepositoryProvider();

    public SyncRepositoryProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new VisiblePartnerPagingSource((BillRepository) scope.b(h0.w.c.z_2.a(BillRepository.class), null, null),
                (VitoDatabase) scope.b(h0.w.c.z_2.a(VitoDatabase.class), null, null));
    }
}
