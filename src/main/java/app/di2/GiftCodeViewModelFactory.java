/*
 * Builds a GiftCodeViewModel for the Koin container. invoke receives the resolving Scope and the
 * definition parameters, looks up a UserRepository and an AppRepository in that scope by class
 * with no qualifier or parameters, and passes them to the constructor in that order. Every call
 * constructs a new view model.
 */
package app.di2;

import app.billing.data.UserRepository;
import app.invite.tasks.GiftCodeViewModel;
import c.a.a.repository.AppRepository;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Returns a new GiftCodeViewModel given the user repository and the app repository resolved from the scope.
 */
public final class GiftCodeViewModelFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so this one shared instance can serve every resolution.
     */
    public static final GiftCodeViewModelFactory INSTANCE = new GiftCodeViewModelFactory();

    public GiftCodeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        return new GiftCodeViewModel((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (AppRepository) scope.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
