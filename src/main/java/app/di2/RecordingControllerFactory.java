/*
 * Koin definition lambda that builds a ChatViewModel from one caller-supplied Long and five scope
 * dependencies. The dependencies are BillRepository, PartnerRepository, RecordRepository,
 * BillRequestController and UploadManager.
 */
package app.di2;

import app.billing.data.BillRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.controller.BillRequestController;
import app.sync.UploadManager;
import app.ui.chat.ChatViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingControllerFactory extends Lambda implements Function2 {
    public static final RecordingControllerFactory INSTANCE = new RecordingControllerFactory();

    public RecordingControllerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The Long must be the first injection parameter; it is read as a Number and unboxed, so
        // 7L becomes the primitive 7.
        long longValue = ((Number) ((DefinitionParameters) params).elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue();
        // The scope dependencies are resolved inline in constructor order, each with no qualifier
        // and no parameters.
        return new ChatViewModel(longValue, (BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null), (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (BillRequestController) scope.get(Reflection.getOrCreateKotlinClass(BillRequestController.class), null, null), (UploadManager) scope.get(Reflection.getOrCreateKotlinClass(UploadManager.class), null, null));
    }
}
