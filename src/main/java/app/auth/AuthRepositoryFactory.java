/*
 * Koin definition lambda that builds a RecordManager from the RecordRepository and UserController
 * resolved from the same scope, each looked up with no qualifier and no parameters.
 */
package app.auth;

import app.controller.UserController;
import app.client.core.record.RecordManager;
import app.billing.data.RecordRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AuthRepositoryFactory extends Lambda implements Function2 {

    public static final AuthRepositoryFactory INSTANCE = new AuthRepositoryFactory();

    public AuthRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Koin's get throws if either dependency has no definition, so both must be registered
        // alongside this one; each call builds a new manager.
        return new RecordManager((RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (UserController) scope.get(Reflection.getOrCreateKotlinClass(UserController.class), null, null));
    }
}
