/*
 * Koin definition lambda that builds an UploadWorker from the WorkerParameters passed at parameter
 * position 0 and six dependencies resolved in the calling scope. Those are ServerSyncProcessor,
 * the record, user and data repositories, RecordUploader and Context.
 */
package app.di2;

import ai.telvabex.vito.work.UploadWorker;
import android.content.Context;
import androidx.work.WorkerParameters;
import app.billing.data.DataRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.scan.processor.ServerSyncProcessor;
import app.upload.RecordUploader;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;

public final class UploadWorkerProvider extends Lambda implements Function2 {
    public static final UploadWorkerProvider INSTANCE = new UploadWorkerProvider();

    public UploadWorkerProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // Only a null check is done on the raw parameters object here; it is cast to
        // DefinitionParameters inline below.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        WorkerParameters parameters = (WorkerParameters) ((DefinitionParameters) it).elementAt(0, Reflection.getOrCreateKotlinClass(WorkerParameters.class));
        // Scope dependencies are resolved in argument order, and the WorkerParameters go last.
        // Context is looked up as an ordinary definition rather than through androidApplication,
        // so a Context definition must exist in the scope.
        return new UploadWorker((ServerSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ServerSyncProcessor.class), null, null),
                (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null),
                (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null),
                (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null),
                (RecordUploader) scope.get(Reflection.getOrCreateKotlinClass(RecordUploader.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), parameters);
    }
}
