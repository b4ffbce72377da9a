package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import app.billing.data.PartnerLocalWrapper;
import app.ui.main.VisibleRecordPagingSource;

/**
 * Builds a VisibleRecordPagingSource from the partner wrapper and the database, both resolved from
 * the scope on each call.
 */
public final class StatusRepositoryProvider extends h0.w.c.l implements h0.w.b.p {
    public static final StatusRepositoryProvider INSTANCE = new StatusRepositoryProvider();

    public StatusRepositoryProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new VisibleRecordPagingSource(
                (PartnerLocalWrapper) scope.b(h0.w.c.z_2.a(PartnerLocalWrapper.class), null, null),
                (VitoDatabase) scope.b(h0.w.c.z_2.a(VitoDatabase.class), null, null));
    }
}
