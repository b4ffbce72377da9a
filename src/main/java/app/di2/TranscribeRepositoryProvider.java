package app.di2;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.sync.UploadManager;

/**
 * Builds BillRequestController from billing, user and record repositories plus the upload manager;
 * the argument order must match the constructor.
 */
public final class TranscribeRepositoryProvider extends h0.w.c.l implements h0.w.b.p {
    public static final TranscribeRepositoryProvider INSTANCE = new TranscribeRepositoryProvider();

    public TranscribeRepositoryProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new BillRequestController((BillingRepository) scope.b(h0.w.c.z_2.a(BillingRepository.class), null, null),
                (UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null),
                (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null),
                (UploadManager) scope.b(h0.w.c.z_2.a(UploadManager.class), null, null));
    }
}
