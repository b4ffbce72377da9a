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

/**
 * Koin definition that builds a ScanSyncWorker, taking every dependency from the scope and the
 * WorkerParameters from the definition parameters.
 */
public final class ScanSyncWorkerDefinition extends Lambda implements Function2<Scope, k0.c.c.k.a, ScanSyncWorker> {
    /**
     * Stateless, so one shared instance serves every resolution.
     */
    public static final ScanSyncWorkerDefinition INSTANCE = new ScanSyncWorkerDefinition();

    public ScanSyncWorkerDefinition() {
        super(2);
    }

    @Override
    public final ScanSyncWorker invoke(Scope scope, k0.c.c.k.a paramsHolder) {
        // checks both arguments, then takes definition parameter 0
        WorkerParameters parameters = (WorkerParameters) e0.c.c.a.a.I(scope, "$receiver", paramsHolder, "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // Constructor arguments are positional, so this order must match the ScanSyncWorker
        // constructor; a missing registration for any of these types makes scope.get throw and no
        // worker is built.
        return new ScanSyncWorker((ContactSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ContactSyncProcessor.class), null, null), (ScanFileProcessor) scope.get(Reflection.getOrCreateKotlinClass(ScanFileProcessor.class), null, null), (ScanSyncProcessor) scope.get(Reflection.getOrCreateKotlinClass(ScanSyncProcessor.class), null, null), (RecordManager) scope.get(Reflection.getOrCreateKotlinClass(RecordManager.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), parameters);
    }
}
