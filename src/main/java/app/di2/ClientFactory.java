package app.di2;

import app.billing.data.UserRepository;

import app.withdraw.WithdrawViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds WithdrawViewModel for its factory-kind binding, so each call gives a new instance.
 */
public final class ClientFactory extends Lambda implements Function2<k0.c.c.n.a, k0.c.c.k.a, WithdrawViewModel> {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(2);
    }

    @Override
    public WithdrawViewModel invoke(k0.c.c.n.a scope, k0.c.c.k.a parameters) {
        k0.c.c.n.a receiver = scope;
        k0.c.c.k.a it = parameters;
        h0.w.c.k.e(receiver, "$receiver");
        h0.w.c.k.e(it, "it");
        return new WithdrawViewModel((UserRepository) receiver.b(h0.w.c.z_2.a(UserRepository.class), null, null));
    }
}
