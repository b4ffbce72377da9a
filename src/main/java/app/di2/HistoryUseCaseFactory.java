/*
 * Creates a CoinRefundViewModel for one CoinHistory entry supplied by the caller, together with
 * the UserRepository and BillingRepository bound in the Koin scope. The caller must pass the
 * CoinHistory as the first definition parameter; nothing else is read from the parameters.
 */
package app.di2;

import ai.telvabex.vito.data.model.CoinHistory;
import app.billing.data.BillingRepository;
import app.billing.data.UserRepository;
import app.eldelin.CoinRefundViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HistoryUseCaseFactory extends Lambda<CoinRefundViewModel> implements Function2<Scope, DefinitionParameters, CoinRefundViewModel> {
    public static final HistoryUseCaseFactory INSTANCE = new HistoryUseCaseFactory();

    public HistoryUseCaseFactory() {
        super(2);
    }

    @Override
    public final CoinRefundViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 is cast to CoinHistory and handed straight to the constructor; with no
        // parameters, elementAt fails before either repository is resolved.
        return new CoinRefundViewModel((CoinHistory) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(CoinHistory.class)), (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null));
    }
}
