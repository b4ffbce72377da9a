/*
 * Builds a ServerSyncWorker for Koin from a ServerSyncProcessor and a Context resolved from the
 * scope, plus the WorkerParameters the caller passes as definition parameter 0. It follows the
 * same pattern as the other worker definitions, with only two scope lookups.
 */
package app.di2;

import ai.telvabex.vito.work.ServerSyncWorker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.scan.processor.ServerSyncProcessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSyncWorkerDefinition extends Lambda<ServerSyncWorker> implements Function2<Scope, DefinitionParameters, ServerSyncWorker> {
    public static final ServerSyncWorkerDefinition INSTANCE = new ServerSyncWorkerDefinition();

    public ServerSyncWorkerDefinition() {
        super(2);
    }

    @Override
    public final ServerSyncWorker invoke(Scope scope, DefinitionParameters parametersHolder) {
        // checks both arguments, then takes definition parameter 0
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The parameters are read before the scope lookups, so a call that lacks them fails
        // without resolving anything.
        WorkerParameters parameters = (WorkerParameters) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(WorkerParameters.class));
        // The processor is resolved before the Context, and the caller's parameters are appended
        // as the last constructor argument.
        return new ServerSyncWorker((ServerSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ServerSyncProcessor.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), parameters);
    }
}
