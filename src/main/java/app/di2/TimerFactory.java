/*
 * Typed Koin definition lambda that supplies the VitoApi returned by ApiModule.getApiService().
 * The other factories in this package resolve VitoApi from the scope.
 */
package app.di2;

import app.api.error.VitoApi;

import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class TimerFactory extends Lambda<VitoApi> implements Function2<Scope, DefinitionParameters, VitoApi> {
    public static final TimerFactory INSTANCE = new TimerFactory();

    public TimerFactory() {
        super(2);
    }

    @Override
    public VitoApi invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Whether repeated calls return the same service object is decided inside ApiModule, not
        // here.
        return ApiModule.getApiService();
    }
}
