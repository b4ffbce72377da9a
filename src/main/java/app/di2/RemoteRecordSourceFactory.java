/*
 * Typed Koin definition lambda that builds a RemoteDataSource around the scope's VitoApi. The
 * DefinitionParameters argument is null-checked and otherwise unused.
 */
package app.di2;

import app.api.error.VitoApi;
import app.data.remote.RemoteDataSource;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class RemoteRecordSourceFactory extends Lambda<RemoteDataSource> implements Function2<Scope, DefinitionParameters, RemoteDataSource> {
    public static final RemoteRecordSourceFactory INSTANCE = new RemoteRecordSourceFactory();

    public RemoteRecordSourceFactory() {
        super(2);
    }

    @Override
    public RemoteDataSource invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call wraps the resolved VitoApi in a new RemoteDataSource.
        return new RemoteDataSource((VitoApi) scope.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null));
    }
}
