/*
 * Builds a PartnerRemoteDataSource for the Koin container: invoke resolves the VitoApi from the
 * given Scope by class, with no qualifier or parameters, and wraps it in a new data source on
 * every call.
 */
package app.di2;

import app.api.error.VitoApi;
import app.data.remote.PartnerRemoteDataSource;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds a PartnerRemoteDataSource over the VitoApi from the scope.
 */
public final class PartnerRemoteDataSourceFactory extends Lambda<PartnerRemoteDataSource> implements Function2<Scope, DefinitionParameters, PartnerRemoteDataSource> {
    public static final PartnerRemoteDataSourceFactory INSTANCE = new PartnerRemoteDataSourceFactory();

    public PartnerRemoteDataSourceFactory() {
        super(2);
    }

    /**
     * Typed over Scope and DefinitionParameters, so callers get a PartnerRemoteDataSource without
     * a cast.
     */
    @Override
    public PartnerRemoteDataSource invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new PartnerRemoteDataSource((VitoApi) scope.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null));
    }
}
