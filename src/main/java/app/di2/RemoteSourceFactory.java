/*
 * Builds a HistoryRepository for Koin by taking the VitoApi bound in the requesting scope and
 * passing it to the constructor; call-site parameters are checked for null but otherwise unused.
 */
package app.di2;

import app.api.error.VitoApi;
import app.data.remote.HistoryRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteSourceFactory extends Lambda<HistoryRepository> implements Function2<Scope, DefinitionParameters, HistoryRepository> {
    public static final RemoteSourceFactory INSTANCE = new RemoteSourceFactory();

    public RemoteSourceFactory() {
        super(2);
    }

    @Override
    public final HistoryRepository invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Creates a new repository per call; whether it is shared depends on how the definition
        // using this factory is registered.
        return new HistoryRepository((VitoApi) scope.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null));
    }
}
