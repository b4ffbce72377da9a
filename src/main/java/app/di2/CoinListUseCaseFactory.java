/*
 * Creates a SearchViewModel from one caller-supplied id plus the RecordRepository and
 * TranscriptRepository bound in the Koin scope. The id must be passed as the first definition
 * parameter; nothing else is read from the parameters.
 */
package app.di2;

import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.ui.chat.SearchViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CoinListUseCaseFactory extends Lambda<SearchViewModel> implements Function2<Scope, DefinitionParameters, SearchViewModel> {
    public static final CoinListUseCaseFactory INSTANCE = new CoinListUseCaseFactory();

    public CoinListUseCaseFactory() {
        super(2);
    }

    @Override
    public final SearchViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 is unboxed with longValue, e.g. parametersOf(3L) gives id 3; calling with no
        // parameters fails at elementAt before any repository lookup.
        return new SearchViewModel(((Number) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue(), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null));
    }
}
