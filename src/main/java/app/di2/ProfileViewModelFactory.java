/*
 * Koin definition lambda that builds a MarketingConsentViewModel from the UserRepository in the
 * scope. The caller's parameters are checked for null and otherwise unused.
 */
package app.di2;

import app.billing.data.UserRepository;
import app.settings.menu.MarketingConsentViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProfileViewModelFactory extends Lambda implements Function2 {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // This lookup targets the app.billing.data UserRepository, not the app.data.remote class
        // of the same simple name that RepositoryFactory in this package builds.
        return new MarketingConsentViewModel((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
