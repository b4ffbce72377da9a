/*
 * Supplies a DAO to Koin: on each call it looks up the VitoDatabase bound in the requesting scope
 * and returns what getRecordCloudDao gives back, with the result typed only as Object.
 */
package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AlertDaoProvider extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    /**
     * Shared instance; invoke keeps no state, so one object can serve every resolution.
     */
    public static final AlertDaoProvider INSTANCE = new AlertDaoProvider();

    public AlertDaoProvider() {
        // Arity two, matching the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public final Object invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return ((VitoDatabase) scope.get(Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, null)).getRecordCloudDao();
    }
}
