/*
 * Builds a WithdrawViewModel for the dependency container. When Koin runs this two-argument
 * definition callback, it resolves a UserRepository from the given scope and passes it to the
 * constructor. The definition parameters are checked for null but not otherwise used.
 */
package app.di2;

import app.billing.data.UserRepository;

import app.withdraw.WithdrawViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ClientFactory extends Lambda<WithdrawViewModel> implements Function2<Scope, DefinitionParameters, WithdrawViewModel> {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(2);
    }

    @Override
    public WithdrawViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Scope receiver = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup uses no qualifier and no parameters, so an unqualified UserRepository must be
        // registered. Otherwise Koin throws and no view model is built.
        return new WithdrawViewModel((UserRepository) receiver.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
