package app.auth;

import app.billing.data.BillingRepository;
import app.billing.data.UserRepository;
import app.membership.ui.MembershipViewModel;

import h0.w.c.k;
import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the membership view model from the billing and user repositories in scope.
 */
public final class SyncFactory extends Lambda implements Function2 {

    public static final SyncFactory INSTANCE = new SyncFactory();

    public SyncFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        return new MembershipViewModel((BillingRepository) scope.b(z_2.a(BillingRepository.class), null, null), (UserRepository) scope.b(z_2.a(UserRepository.class), null, null));
    }
}
