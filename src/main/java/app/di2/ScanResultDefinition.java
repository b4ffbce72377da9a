package app.di2;

import app.billing.data.RecordRepository;
import app.upload.ResumableUpload.UploadFactory;
import app.upload.RecordUploader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Koin definition that builds a RecordUploader from three scope dependencies; the parameters
 * holder is checked but never read.
 */
public final class ScanResultDefinition extends Lambda implements Function2<Scope, k0.c.c.k.a, RecordUploader> {
    public static final ScanResultDefinition INSTANCE = new ScanResultDefinition();

    public ScanResultDefinition() {
        super(2);
    }

    @Override
    public final RecordUploader invoke(Scope scope, k0.c.c.k.a parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Argument order must follow the RecordUploader constructor; each type must be registered
        // in the scope or resolution fails.
        return new RecordUploader((RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (g0.b.b.a.g) scope.get(Reflection.getOrCreateKotlinClass(g0.b.b.a.g.class), null, null), (UploadFactory) scope.get(Reflection.getOrCreateKotlinClass(UploadFactory.class), null, null));
    }
}
