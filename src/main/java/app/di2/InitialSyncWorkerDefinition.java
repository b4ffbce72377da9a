/*
 * Builds an InitialSyncWorker for Koin from four dependencies resolved from the scope plus the
 * WorkerParameters the caller hands over as definition parameter 0. The WorkerParameters are read
 * from the parameters rather than the scope, so whoever requests the worker must pass them in.
 */
package app.di2;

import ai.telvabex.vito.work.InitialSyncWorker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.client.core.record.RecordManager;
import app.scan.processor.ContactSyncProcessor;
import app.scan.processor.ServerSyncProcessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;

public final class InitialSyncWorkerDefinition extends Lambda<InitialSyncWorker> implements Function2<Scope, DefinitionParameters, InitialSyncWorker> {
    public static final InitialSyncWorkerDefinition INSTANCE = new InitialSyncWorkerDefinition();

    public InitialSyncWorkerDefinition() {
        super(2);
    }

    @Override
    public final InitialSyncWorker invoke(Scope scope, DefinitionParameters parametersHolder) {
        // checks both arguments, then takes definition parameter 0
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // A missing element 0 fails here, and the cast fails if that element is not a
        // WorkerParameters. Because this runs before the scope lookups, such a failure happens
        // before any dependency is resolved.
        WorkerParameters parameters = (WorkerParameters) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(WorkerParameters.class));
        // Context is looked up like any other dependency, so the scope needs a Context binding.
        // The parameters go last to match the constructor.
        return new InitialSyncWorker((ContactSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ContactSyncProcessor.class), null, null), (ServerSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ServerSyncProcessor.class), null, null), (RecordManager) scope.get(Reflection.getOrCreateKotlinClass(RecordManager.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), parameters);
    }
}
