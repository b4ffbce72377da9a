package app.auth;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.ui.shop.EldeLinViewModel;

import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Parameter 0 must be a Boolean; it is passed as the second constructor argument while the first
 * is always true.
 */
public final class PremiumFactory extends Lambda implements Function2 {

    public static final PremiumFactory INSTANCE = new PremiumFactory();

    public PremiumFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        boolean firstParameter = (Boolean) e0.c.c.a.a.I(scope, "$receiver", (k0.c.c.k.a) params, "<name for destructuring parameter 0>", Boolean.class, 0);
        return new EldeLinViewModel(true, firstParameter, (UserRepository) scope.b(z_2.a(UserRepository.class), null, null), (RecordRepository) scope.b(z_2.a(RecordRepository.class), null, null), (BillingRepository) scope.b(z_2.a(BillingRepository.class), null, null));
    }
}
