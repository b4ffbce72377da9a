package app.di2;

import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.controller.UserController;
import c.a.a.repository.AppRepository;
import app.sync.SyncManager;
import app.sync.UploadManager;
import app.ui.main.MainViewModel;

/**
 * Builds MainViewModel from six dependencies resolved in the scope; the argument order must match
 * the constructor, since several are repositories of similar role.
 */
public final class UploadRepositoryProvider extends h0.w.c.l implements h0.w.b.p {
    public static final UploadRepositoryProvider INSTANCE = new UploadRepositoryProvider();

    public UploadRepositoryProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new MainViewModel((AppRepository) scope.b(h0.w.c.z_2.a(AppRepository.class), null, null),
                (UserController) scope.b(h0.w.c.z_2.a(UserController.class), null, null),
                (UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null),
                (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null),
                (SyncManager) scope.b(h0.w.c.z_2.a(SyncManager.class), null, null),
                (UploadManager) scope.b(h0.w.c.z_2.a(UploadManager.class), null, null));
    }
}
