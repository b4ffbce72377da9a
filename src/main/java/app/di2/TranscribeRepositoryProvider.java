/*
 * Koin definition lambda that builds a BillRequestController from the billing, user and record
 * repositories and the UploadManager, all resolved in the calling scope. Its parameters are
 * ignored.
 */
package app.di2;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.sync.UploadManager;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class TranscribeRepositoryProvider extends Lambda implements Function2 {
    public static final TranscribeRepositoryProvider INSTANCE = new TranscribeRepositoryProvider();

    public TranscribeRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Dependencies are resolved in the constructor's argument order on every call. The
        // controller built here is of the type ProjectRepositoryProvider asks the scope for when
        // it builds a SyncManager.
        return new BillRequestController((BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null),
                (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null),
                (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null),
                (UploadManager) scope.get(Reflection.getOrCreateKotlinClass(UploadManager.class), null, null));
    }
}
