/*
 * Creates a RecordPlayerViewModel from one caller-supplied id plus two repositories resolved from
 * the Koin scope. The id must be passed as the first definition parameter. The repositories are
 * whatever RecordRepository and TranscriptRepository bindings the scope holds.
 */
package app.di2;

import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.ui.chat.RecordPlayerViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CoinDetailUseCaseFactory extends Lambda<RecordPlayerViewModel> implements Function2<Scope, DefinitionParameters, RecordPlayerViewModel> {
    public static final CoinDetailUseCaseFactory INSTANCE = new CoinDetailUseCaseFactory();

    public CoinDetailUseCaseFactory() {
        super(2);
    }

    @Override
    public final RecordPlayerViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 is read as a Number and unboxed with longValue, so a caller passing
        // parametersOf(7L) gets id 7; with no parameters, elementAt fails before either repository
        // is looked up, since Java evaluates the arguments left to right.
        return new RecordPlayerViewModel(((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue(), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null));
    }
}
