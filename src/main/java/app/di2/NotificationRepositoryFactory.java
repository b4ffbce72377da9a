/*
 * Builds a ServerSyncProcessor for Koin by taking the DataRepository bound in the requesting scope
 * and handing it to the constructor; call-site parameters are checked for null but otherwise
 * unused.
 */
package app.di2;

import app.billing.data.DataRepository;
import app.scan.processor.ServerSyncProcessor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NotificationRepositoryFactory extends Lambda<ServerSyncProcessor> implements Function2<Scope, DefinitionParameters, ServerSyncProcessor> {
    public static final NotificationRepositoryFactory INSTANCE = new NotificationRepositoryFactory();

    public NotificationRepositoryFactory() {
        super(2);
    }

    @Override
    public final ServerSyncProcessor invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Creates a new processor per call; whether it is shared depends on how the definition
        // using this factory is registered.
        return new ServerSyncProcessor((DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null));
    }
}
