/*
 * Builds a RecordUploader for Koin from a RecordRepository, a TusURLStore and an UploadFactory,
 * all taken from the scope. Definition parameters are checked for null and otherwise unused.
 */
package app.di2;

import app.billing.data.RecordRepository;
import app.upload.ResumableUpload.UploadFactory;
import app.upload.RecordUploader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import io.tus.java.client.TusURLStore;

public final class ScanResultDefinition extends Lambda<RecordUploader> implements Function2<Scope, DefinitionParameters, RecordUploader> {
    public static final ScanResultDefinition INSTANCE = new ScanResultDefinition();

    public ScanResultDefinition() {
        super(2);
    }

    @Override
    public final RecordUploader invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // TusURLStore is the tus-java-client interface for storing upload URLs. The lookup is by
        // that interface type, so the scope needs a binding registered for the interface itself,
        // not only for a class that implements it.
        return new RecordUploader((RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (TusURLStore) scope.get(Reflection.getOrCreateKotlinClass(TusURLStore.class), null, null), (UploadFactory) scope.get(Reflection.getOrCreateKotlinClass(UploadFactory.class), null, null));
    }
}
