package app.di2;

import app.billing.data.BillRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.controller.BillRequestController;
import app.sync.UploadManager;
import app.ui.chat.ChatViewModel;

/**
 * Builds a ChatViewModel. Parameter 0 has to be a Long id; the five repositories and controllers
 * come from the scope.
 */
public final class RecordingControllerFactory extends h0.w.c.l implements h0.w.b.p {
    public static final RecordingControllerFactory INSTANCE = new RecordingControllerFactory();

    public RecordingControllerFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        // Reads destructuring parameter 0 as a Long; callers must pass it first.
        long longValue = ((Number) e0.c.c.a.a.I(scope, "$receiver", (k0.c.c.k.a) params, "<name for destructuring parameter 0>", Long.class, 0)).longValue();
        return new ChatViewModel(longValue, (BillRepository) scope.b(h0.w.c.z_2.a(BillRepository.class), null, null), (PartnerRepository) scope.b(h0.w.c.z_2.a(PartnerRepository.class), null, null), (RecordRepository) scope.b(h0.w.c.z_2.a(RecordRepository.class), null, null), (BillRequestController) scope.b(h0.w.c.z_2.a(BillRequestController.class), null, null), (UploadManager) scope.b(h0.w.c.z_2.a(UploadManager.class), null, null));
    }
}
