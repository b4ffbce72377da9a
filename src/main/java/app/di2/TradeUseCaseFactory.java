/*
 * Creates a MemoEditViewModel from two caller-supplied values and the PartnerRepository and
 * BillRepository bound in the Koin scope. The caller must pass a long at position 0 and an int at
 * position 1; both are read by position, so swapping or omitting them breaks creation.
 */
package app.di2;

import app.billing.data.BillRepository;
import app.billing.data.PartnerRepository;
import app.memo.edit.MemoEditViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TradeUseCaseFactory extends Lambda<MemoEditViewModel> implements Function2<Scope, DefinitionParameters, MemoEditViewModel> {
    public static final TradeUseCaseFactory INSTANCE = new TradeUseCaseFactory();

    public TradeUseCaseFactory() {
        super(2);
    }

    @Override
    public final MemoEditViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 is unboxed with longValue and position 1 with intValue, e.g. parametersOf(5L,
        // 2) yields 5 and 2. If only one value is supplied, reading position 1 fails before either
        // repository is resolved.
        return new MemoEditViewModel(((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue(), ((Number) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Integer.class))).intValue(), (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null), (BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null));
    }
}
