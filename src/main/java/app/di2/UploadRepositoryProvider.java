/*
 * Koin definition lambda that builds a MainViewModel from six dependencies resolved in the calling
 * scope: AppRepository, UserController, the user and record repositories, SyncManager and
 * UploadManager. Its parameters are ignored.
 */
package app.di2;

import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.controller.UserController;
import c.a.a.repository.AppRepository;
import app.sync.SyncManager;
import app.sync.UploadManager;
import app.ui.main.MainViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class UploadRepositoryProvider extends Lambda implements Function2 {
    public static final UploadRepositoryProvider INSTANCE = new UploadRepositoryProvider();

    public UploadRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Dependencies are resolved in constructor order on each call, and a missing definition
        // throws at that point. SyncManager is the type ProjectRepositoryProvider builds. The
        // MainViewModel created here is the type ListRepositoryProvider and
        // ResultRepositoryProvider expect at parameter position 0.
        return new MainViewModel((AppRepository) scope.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null),
                (UserController) scope.get(Reflection.getOrCreateKotlinClass(UserController.class), null, null),
                (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null),
                (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null),
                (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null),
                (UploadManager) scope.get(Reflection.getOrCreateKotlinClass(UploadManager.class), null, null));
    }
}
