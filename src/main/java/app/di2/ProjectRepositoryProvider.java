/*
 * Koin definition lambda that builds a SyncManager from six dependencies resolved in the calling
 * scope: the user, partner, bill and record repositories, the BillRequestController and the
 * WorkManager.
 */
package app.di2;

import app.billing.data.BillRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.sync.SyncManager;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import androidx.work.WorkManager;

public final class ProjectRepositoryProvider extends Lambda implements Function2 {
    public static final ProjectRepositoryProvider INSTANCE = new ProjectRepositoryProvider();

    public ProjectRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Arguments are resolved left to right in the constructor's order, so any change to
        // SyncManager's signature must be mirrored here. BillRequestController is the type
        // TranscribeRepositoryProvider constructs, and WorkManager is the type
        // WorkManagerInitializer returns. Resolving this definition can therefore run those
        // lambdas if they are registered for these types.
        return new SyncManager((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null),
                (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null),
                (BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null),
                (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null),
                (BillRequestController) scope.get(Reflection.getOrCreateKotlinClass(BillRequestController.class), null, null),
                (WorkManager) scope.get(Reflection.getOrCreateKotlinClass(WorkManager.class), null, null));
    }
}
