/*
 * Builds a ScanSyncWorker for Koin from six dependencies resolved from the scope, a Context, and
 * the WorkerParameters supplied as definition parameter 0. Only the WorkerParameters come from the
 * caller. Everything else is looked up without a qualifier, so each of those types needs a default
 * binding in the scope.
 */
package app.di2;

import ai.telvabex.vito.work.ScanSyncWorker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;
import app.client.core.record.RecordManager;
import app.scan.processor.ContactSyncProcessor;
import app.scan.processor.ScanFileProcessor;
import app.scan.processor.ScanSyncProcessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;

public final class ScanSyncWorkerDefinition extends Lambda<ScanSyncWorker> implements Function2<Scope, DefinitionParameters, ScanSyncWorker> {
    public static final ScanSyncWorkerDefinition INSTANCE = new ScanSyncWorkerDefinition();

    public ScanSyncWorkerDefinition() {
        super(2);
    }

    @Override
    public final ScanSyncWorker invoke(Scope scope, DefinitionParameters paramsHolder) {
        // checks both arguments, then takes definition parameter 0
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // If no parameter is supplied at index 0, or that parameter is not a WorkerParameters,
        // this line fails and the worker is not built.
        WorkerParameters parameters = (WorkerParameters) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(WorkerParameters.class));
        // The seven scope lookups run left to right in constructor order, from
        // ContactSyncProcessor to Context. The caller's parameters go last to match the
        // constructor's final argument.
        return new ScanSyncWorker((ContactSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ContactSyncProcessor.class), null, null), (ScanFileProcessor) scope.get(Reflection.getOrCreateKotlinClass(ScanFileProcessor.class), null, null), (ScanSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ScanSyncProcessor.class), null, null), (RecordManager) scope.get(Reflection.getOrCreateKotlinClass(RecordManager.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), parameters);
    }
}
