/*
 * Builds a CoinHistoryViewModel for Koin from the UserRepository, RecordRepository and
 * BillingRepository bound in the requesting scope. Call-site parameters are checked for null but
 * otherwise unused, so the view model gets no caller-supplied id.
 */
package app.di2;

import app.billing.data.BillingRepository;
import app.billing.data.RecordRepository;
import app.billing.data.UserRepository;
import app.eldelin.CoinHistoryViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SummaryUseCaseFactory extends Lambda<CoinHistoryViewModel> implements Function2<Scope, DefinitionParameters, CoinHistoryViewModel> {
    public static final SummaryUseCaseFactory INSTANCE = new SummaryUseCaseFactory();

    public SummaryUseCaseFactory() {
        super(2);
    }

    @Override
    public final CoinHistoryViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Lookups run left to right in constructor order; the first absent binding fails the call
        // before the rest are resolved.
        return new CoinHistoryViewModel((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null));
    }
}
