/*
 * Koin definition lambda that builds an EldeLinViewModel with a fixed true first argument, a
 * Boolean from the caller's first definition parameter, and UserRepository, RecordRepository and
 * BillingRepository resolved from the scope.
 */
package app.auth;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.eldelin.EldeLinViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PremiumFactory extends Lambda implements Function2 {

    public static final PremiumFactory INSTANCE = new PremiumFactory();

    public PremiumFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Unboxing makes a null or non-Boolean first parameter fail here; passing false gives
        // EldeLinViewModel(true, false, ...).
        boolean firstParameter = (Boolean) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        // The leading true never changes, so only the second flag differs between callers.
        return new EldeLinViewModel(true, firstParameter, (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null));
    }
}
