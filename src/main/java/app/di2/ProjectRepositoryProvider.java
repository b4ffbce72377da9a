package app.di2;

import app.billing.data.BillRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.sync.SyncManager;

/**
 * Builds SyncManager; its bill request controller and work manager come from other definitions, so
 * they must be registered in the same scope.
 */
public final class ProjectRepositoryProvider extends h0.w.c.l implements h0.w.b.p {
    public static final ProjectRepositoryProvider INSTANCE = new ProjectRepositoryProvider();

    public ProjectRepositoryProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new SyncManager((UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null),
                (PartnerRepository) scope.b(h0.w.c.z_2.a(PartnerRepository.class), null, null),
                (BillRepository) scope.b(h0.w.c.z_2.a(BillRepository.class), null, null),
                (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null),
                (BillRequestController) scope.b(h0.w.c.z_2.a(BillRequestController.class), null, null),
                (o.h0.t) scope.b(h0.w.c.z_2.a(o.h0.t.class), null, null));
    }
}
