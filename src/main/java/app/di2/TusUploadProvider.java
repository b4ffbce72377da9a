/*
 * Koin definition lambda that builds a ResumableUpload from four caller-supplied parameters plus
 * the TusClient resolved in the calling scope.
 */
package app.di2;

import app.upload.ResumableUpload;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusUpload;
import kotlin.jvm.internal.Intrinsics;

public final class TusUploadProvider extends Lambda implements Function2 {
    public static final TusUploadProvider INSTANCE = new TusUploadProvider();

    public TusUploadProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Positions are fixed as TusUpload, url String, UploadType and progress callback, matching
        // what TusUploadCreator.UploadParams supplies. A missing position makes elementAt throw,
        // and a wrong type makes the cast fail.
        TusUpload tusUpload = (TusUpload) params.elementAt(0, Reflection.getOrCreateKotlinClass(TusUpload.class));
        String url = (String) params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        ResumableUpload.UploadType type = (ResumableUpload.UploadType) params.elementAt(2,
                Reflection.getOrCreateKotlinClass(ResumableUpload.UploadType.class));
        Function2 progress = (Function2) params.elementAt(3, Reflection.getOrCreateKotlinClass(Function2.class));
        // The TusClient comes from the scope, so it is the client TokenHttpConfigProvider builds
        // if that definition is registered for TusClient.
        return new ResumableUpload(tusUpload, url, type,
                (TusClient) scope.get(Reflection.getOrCreateKotlinClass(TusClient.class), null, null), progress);
    }
}
