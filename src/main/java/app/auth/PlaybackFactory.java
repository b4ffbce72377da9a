package app.auth;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.eldelin.EldeLinConfirmViewModel;

import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Parameter 0 must be an Integer and is passed first to the confirm view model.
 */
public final class PlaybackFactory extends Lambda implements Function2 {

    public static final PlaybackFactory INSTANCE = new PlaybackFactory();

    public PlaybackFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        int firstParameter = ((Number) e0.c.c.a.a.I(scope, "$receiver", (k0.c.c.k.a) params, "<name for destructuring parameter 0>", Integer.class, 0)).intValue();
        return new EldeLinConfirmViewModel(firstParameter, (BillingRepository) scope.b(z_2.a(BillingRepository.class), null, null), (RecordRepository) scope.b(z_2.a(RecordRepository.class), null, null));
    }
}
