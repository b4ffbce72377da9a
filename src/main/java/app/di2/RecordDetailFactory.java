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

/**
 * Builds a TranscriptListViewModel. Parameters 0 to 3 must be, in order, a Long id,
 * PartnerCallbacks, RecordActions and PlaybackControls.
 */
public final class RecordDetailFactory extends h0.w.c.l implements h0.w.b.p {
    public static final RecordDetailFactory INSTANCE = new RecordDetailFactory();

    public RecordDetailFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        long longValue = ((Number) e0.c.c.a.a.I(scope, "$receiver", parameters, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        // Positional lookups, so callers must pass these four values in this exact order.
        PartnerCallbacks partnerCallbacks = (PartnerCallbacks) parameters.a(1, h0.w.c.z_2.a(PartnerCallbacks.class));
        RecordActions recordActions = (RecordActions) parameters.a(2, h0.w.c.z_2.a(RecordActions.class));
        PlaybackControls playbackControls = (PlaybackControls) parameters.a(3, h0.w.c.z_2.a(PlaybackControls.class));
        BillRepository billRepository = (BillRepository) scope.b(h0.w.c.z_2.a(BillRepository.class), null, null);
        LoadedRecordPagingSource.Factory pagingSourceFactory = (LoadedRecordPagingSource.Factory) scope.b(h0.w.c.z_2.a(LoadedRecordPagingSource.Factory.class), null, null);
        RecordRepository recordRepository = (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null);
        TranscriptRepository transcriptRepository = (TranscriptRepository) scope.b(h0.w.c.z_2.a(TranscriptRepository.class), null, null);
        BillRequestController billRequestController = (BillRequestController) scope.b(h0.w.c.z_2.a(BillRequestController.class), null, null);
        UserRepository userRepository = (UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null);
        // The argument order here differs from the order of the lookups above; billRepository
        // comes after transcriptRepository.
        return new TranscriptListViewModel(longValue, partnerCallbacks, recordActions, playbackControls, pagingSourceFactory, recordRepository, transcriptRepository, billRepository, billRequestController, userRepository);
    }
}
