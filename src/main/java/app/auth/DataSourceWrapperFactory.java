/*
 * Koin definition lambda that wraps the OrderApi resolved from the scope in an
 * OrderServiceWrapper, so an OrderApi definition must also exist in the container.
 */
package app.auth;

import app.api.error.OrderApi;
import app.api.error.OrderServiceWrapper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DataSourceWrapperFactory extends Lambda implements Function2 {

    public static final DataSourceWrapperFactory INSTANCE = new DataSourceWrapperFactory();
    public DataSourceWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses no qualifier and no parameters, and the given definition parameters are
        // not read; each call builds a new wrapper.
        return new OrderServiceWrapper((OrderApi) scope.get(Reflection.getOrCreateKotlinClass(OrderApi.class), null, null));
    }
}
