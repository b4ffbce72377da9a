package app.di2;

import ai.telvabex.vito.work.UploadWorker;
import android.content.Context;
import androidx.work.WorkerParameters;
import app.billing.data.DataRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.scan.processor.ServerSyncProcessor;
import app.upload.RecordUploader;

/**
 * Takes WorkerParameters at position zero and resolves six collaborators, including the Context,
 * from the scope to build an UploadWorker.
 */
public final class UploadWorkerProvider extends h0.w.c.l implements h0.w.b.p {
    public static final UploadWorkerProvider INSTANCE = new UploadWorkerProvider();

    public UploadWorkerProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        WorkerParameters parameters = (WorkerParameters) e0.c.c.a.a.I(scope, "$receiver", (k0.c.c.k.a) it,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        return new UploadWorker((ServerSyncProcessor) scope.b(h0.w.c.z_2.a(ServerSyncProcessor.class), null, null),
                (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null),
                (UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null),
                (DataRepository) scope.b(h0.w.c.z_2.a(DataRepository.class), null, null),
                (RecordUploader) scope.b(h0.w.c.z_2.a(RecordUploader.class), null, null),
                (Context) scope.b(h0.w.c.z_2.a(Context.class), null, null), parameters);
    }
}
