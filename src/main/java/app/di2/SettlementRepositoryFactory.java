/*
 * Builds a ScanSyncProcessor for Koin from four bindings in the requesting scope:
 * RecordRepository, TranscriptRepository, PartnerRepository and BillRequestController. Call-site
 * parameters are checked for null but otherwise unused. All four are singles in
 * AppModuleDefinition, so the processor works on the same instances as the view models and
 * controllers that use them.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.controller.BillRequestController;
import app.scan.processor.ScanSyncProcessor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SettlementRepositoryFactory extends Lambda<ScanSyncProcessor> implements Function2<Scope, DefinitionParameters, ScanSyncProcessor> {
    public static final SettlementRepositoryFactory INSTANCE = new SettlementRepositoryFactory();

    public SettlementRepositoryFactory() {
        super(2);
    }

    @Override
    public final ScanSyncProcessor invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Dependencies are resolved left to right in constructor order; the first absent binding
        // fails the call, and the rest are never looked up.
        return new ScanSyncProcessor((RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null), (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null), (BillRequestController) scope.get(Reflection.getOrCreateKotlinClass(BillRequestController.class), null, null));
    }
}
