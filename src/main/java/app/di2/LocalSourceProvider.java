package app.di2;

import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.ui.chat.RecordFileExporter;

/**
 * Builds a RecordFileExporter from the scope's context plus the partner and record repositories,
 * resolved in that order.
 */
public final class LocalSourceProvider extends h0.w.c.l implements h0.w.b.p {
    public static final LocalSourceProvider INSTANCE = new LocalSourceProvider();

    public LocalSourceProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new RecordFileExporter(e0.l.c.f.a.C(scope),
                (PartnerRepository) scope.b(h0.w.c.z_2.a(PartnerRepository.class), null, null),
                (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null));
    }
}
