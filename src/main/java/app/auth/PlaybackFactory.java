/*
 * Koin definition lambda that builds an EldeLinConfirmViewModel from an int the caller passes as
 * the first definition parameter, plus BillingRepository and RecordRepository resolved from the
 * scope.
 */
package app.auth;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.eldelin.EldeLinConfirmViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlaybackFactory extends Lambda implements Function2 {

    public static final PlaybackFactory INSTANCE = new PlaybackFactory();

    public PlaybackFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The caller must pass an Integer at index 0; a missing or differently typed value fails
        // here. For example, passing 7 builds the view model with 7 as its first argument.
        int firstParameter = ((Number) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        // The repositories are fetched in constructor order, billing before records, with no
        // qualifier.
        return new EldeLinConfirmViewModel(firstParameter, (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null));
    }
}
