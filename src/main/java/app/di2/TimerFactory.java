package app.di2;

import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/**
 * Returns the shared API service from ApiModule instead of building a new object.
 */
public final class TimerFactory extends Lambda implements Function2 {
    public static final TimerFactory INSTANCE = new TimerFactory();

    public TimerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return ApiModule.getApiService();
    }
}
