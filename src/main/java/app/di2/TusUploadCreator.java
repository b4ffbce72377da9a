/*
 * Factory that turns upload arguments into a ResumableUpload by asking its stored Koin scope for
 * one and handing the arguments over as definition parameters. UploadParams wraps the four values
 * in a lazy parameters supplier, and TusUploadProvider reads them back by position. The order
 * tusUpload, url, type, progress must therefore match on both sides.
 */
package app.di2;

import app.upload.ResumableUpload;
import org.koin.core.parameter.DefinitionParametersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import io.tus.java.client.TusUpload;
import kotlin.Unit;

public final class TusUploadCreator implements ResumableUpload.UploadFactory {
    /**
     * The scope this factory resolves uploads from. TusUploadCreatorProvider sets it to the scope
     * the factory itself was created in.
     */
    public final Scope scope;

    public TusUploadCreator(Scope scope) {
        this.scope = scope;
    }

    /** Supplies the definition parameters for a {@link ResumableUpload}. */
    public static final class UploadParams extends Lambda implements Function0 {
        public final TusUpload $tusUpload;
        public final String $url;
        public final ResumableUpload.UploadType $type;
        public final Function2 $provider;

        public UploadParams(TusUpload tusUpload, String url, ResumableUpload.UploadType type, Function2 provider) {
            super(0);
            this.$tusUpload = tusUpload;
            this.$url = url;
            this.$type = type;
            this.$provider = provider;
        }

        @Override
        public Object invoke() {
            // Runs only when the scope builds the definition, and produces the parameter list in
            // the positions TusUploadProvider expects.
            return DefinitionParametersKt.parametersOf(this.$tusUpload, this.$url, this.$type, this.$provider);
        }
    }

    @Override // app.upload.ResumableUpload.UploadFactory
    public ResumableUpload create(TusUpload tusUpload, String url, ResumableUpload.UploadType type,
            Function2<? super Long, ? super Long, Unit> progress) {
        Intrinsics.checkNotNullParameter(tusUpload, "tusUpload");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(type, "type");
        Scope scope = this.scope;
        return (ResumableUpload) scope.get(Reflection.getOrCreateKotlinClass(ResumableUpload.class), null,
                new UploadParams(tusUpload, url, type, progress));
    }
}
