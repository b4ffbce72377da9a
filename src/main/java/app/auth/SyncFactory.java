/*
 * Koin definition lambda that builds a MembershipViewModel from BillingRepository and
 * UserRepository resolved from the scope; the definition parameters are checked for null and
 * otherwise unused.
 */
package app.auth;

import app.billing.data.BillingRepository;
import app.billing.data.UserRepository;
import app.membership.ui.MembershipViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SyncFactory extends Lambda implements Function2 {

    public static final SyncFactory INSTANCE = new SyncFactory();

    public SyncFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call builds a new view model; both lookups use no qualifier, and Koin's get throws
        // if either repository has no definition.
        return new MembershipViewModel((BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
