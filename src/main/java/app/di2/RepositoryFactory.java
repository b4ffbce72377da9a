/*
 * Typed Koin definition lambda that builds the app.data.remote UserRepository over the scope's
 * VitoApi. The caller's parameters are checked for null and ignored.
 */
package app.di2;

import app.api.error.VitoApi;
import app.data.remote.UserRepository;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class RepositoryFactory extends Lambda<UserRepository> implements Function2<Scope, DefinitionParameters, UserRepository> {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public RepositoryFactory() {
        super(2);
    }

    @Override
    public UserRepository invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // PlayerFactory in this package resolves this remote UserRepository; it is not the
        // app.billing.data class of the same name.
        return new UserRepository((VitoApi) scope.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null));
    }
}
