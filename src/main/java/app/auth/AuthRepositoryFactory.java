package app.auth;

import app.controller.UserController;
import app.client.core.record.RecordManager;
import app.billing.data.RecordRepository;

import h0.w.c.k;
import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Provides a RecordManager built from the record repository and user controller resolved in the
 * scope.
 */
public final class AuthRepositoryFactory extends Lambda implements Function2 {

    public static final AuthRepositoryFactory INSTANCE = new AuthRepositoryFactory();

    public AuthRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        return new RecordManager((RecordRepository) scope.b(z_2.a(RecordRepository.class), null, null), (UserController) scope.b(z_2.a(UserController.class), null, null));
    }
}
