/*
 * Koin definition lambda that builds a TranscriptListViewModel from four caller-supplied
 * parameters and six dependencies resolved from the scope. The caller must pass, in order, a Long,
 * a PartnerCallbacks, a RecordActions and a PlaybackControls; each is fetched by index and cast.
 * The scope supplies the repositories, the paging source factory and the bill request controller.
 * All ten values are then reordered into the constructor's argument list.
 */
package app.di2;

import app.billing.data.BillRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.ui.chat.LoadedRecordPagingSource;
import app.ui.chat.PartnerCallbacks;
import app.ui.chat.PlaybackControls;
import app.ui.chat.RecordActions;
import app.ui.chat.TranscriptListViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;

public final class RecordDetailFactory extends Lambda implements Function2 {
    public static final RecordDetailFactory INSTANCE = new RecordDetailFactory();

    public RecordDetailFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The first parameter is read as a Number and unboxed, so a boxed 42L becomes the
        // primitive 42 that is passed first to the view model.
        long longValue = ((Number) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue();
        // Indices 1 to 3 must hold the callback objects in exactly this order, because elementAt
        // casts each one to the class named at that index.
        PartnerCallbacks partnerCallbacks = (PartnerCallbacks) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(PartnerCallbacks.class));
        RecordActions recordActions = (RecordActions) parameters.elementAt(2, Reflection.getOrCreateKotlinClass(RecordActions.class));
        PlaybackControls playbackControls = (PlaybackControls) parameters.elementAt(3, Reflection.getOrCreateKotlinClass(PlaybackControls.class));
        BillRepository billRepository = (BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null);
        LoadedRecordPagingSource.Factory pagingSourceFactory = (LoadedRecordPagingSource.Factory) scope.get(Reflection.getOrCreateKotlinClass(LoadedRecordPagingSource.Factory.class), null, null);
        RecordRepository recordRepository = (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null);
        TranscriptRepository transcriptRepository = (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null);
        BillRequestController billRequestController = (BillRequestController) scope.get(Reflection.getOrCreateKotlinClass(BillRequestController.class), null, null);
        UserRepository userRepository = (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        // Constructor order differs from lookup order: the paging source factory and the record
        // and transcript repositories come before BillRepository, followed by the controller and
        // the app.billing.data UserRepository.
        return new TranscriptListViewModel(longValue, partnerCallbacks, recordActions, playbackControls, pagingSourceFactory, recordRepository, transcriptRepository, billRepository, billRequestController, userRepository);
    }
}
