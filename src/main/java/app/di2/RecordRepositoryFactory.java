package app.di2;

import app.billing.data.BillRepository;
import app.data.dao.RecordDao2;

/**
 * Factory that builds a BillRepository over the RecordDao2 taken from the scope.
 */
public final class RecordRepositoryFactory extends h0.w.c.l implements h0.w.b.p {
    public static final RecordRepositoryFactory INSTANCE = new RecordRepositoryFactory();

    public RecordRepositoryFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new BillRepository((RecordDao2) scope.b(h0.w.c.z_2.a(RecordDao2.class), null, null));
    }
}
