/*
 * Koin definition lambda that builds a RecordFileExporter from the Android application object and
 * from the partner and record repositories resolved in the calling scope.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.ui.chat.RecordFileExporter;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class LocalSourceProvider extends Lambda implements Function2 {
    public static final LocalSourceProvider INSTANCE = new LocalSourceProvider();

    public LocalSourceProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // androidApplication requires Koin to have been started with an Android context. The two
        // repositories are looked up at each invocation, so a missing definition throws only when
        // an exporter is requested.
        return new RecordFileExporter(ModuleExtKt.androidApplication(scope),
                (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null),
                (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null));
    }
}
