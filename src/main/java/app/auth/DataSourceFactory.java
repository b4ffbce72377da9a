/*
 * Koin definition lambda that returns a Retrofit implementation of OrderApi built from the
 * instance ApiModule.getRetrofit supplies.
 */
package app.auth;

import app.di2.ApiModule;
import app.api.error.OrderApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DataSourceFactory extends Lambda implements Function2 {

    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    public DataSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Retrofit's create returns a dynamic proxy whose methods issue the HTTP calls declared on
        // OrderApi; the definition parameters are unused.
        return (OrderApi) ApiModule.getRetrofit().create(OrderApi.class);
    }
}
