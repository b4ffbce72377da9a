/*
 * Builds a RecordsViewModel from a caller-supplied id and eight collaborators resolved from the
 * Koin scope: the data, partner, record, transcript and user repositories, the sync and upload
 * managers, and the bill request controller. Only the id comes from the call-site parameters, at
 * position 0. Each of the other eight is a single registered in AppModuleDefinition, so the view
 * model shares them with the controllers and processors built elsewhere.
 */
package app.di2;

import app.billing.data.DataRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.sync.SyncManager;
import app.sync.UploadManager;
import app.ui.chat.RecordsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PortfolioUseCaseFactory extends Lambda<RecordsViewModel> implements Function2<Scope, DefinitionParameters, RecordsViewModel> {
    public static final PortfolioUseCaseFactory INSTANCE = new PortfolioUseCaseFactory();

    public PortfolioUseCaseFactory() {
        super(2);
    }

    @Override
    public final RecordsViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Argument order must track the constructor exactly: id, DataRepository,
        // PartnerRepository, RecordRepository, TranscriptRepository, SyncManager, UploadManager,
        // BillRequestController, UserRepository. The id is unboxed with longValue, so
        // parametersOf(12L) gives 12. A missing parameter fails before any lookup, and a missing
        // binding stops the remaining lookups.
        return new RecordsViewModel(((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue(), (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null), (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null), (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null), (UploadManager) scope.get(Reflection.getOrCreateKotlinClass(UploadManager.class), null, null), (BillRequestController) scope.get(Reflection.getOrCreateKotlinClass(BillRequestController.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
