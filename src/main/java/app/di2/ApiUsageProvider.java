/*
 * Koin definition lambda that builds a LoadedRecordPagingSource from two caller-supplied
 * parameters and a TranscriptRepository resolved from the calling scope.
 */
package app.di2;

import app.billing.data.TranscriptRepository;
import app.ui.chat.LoadedRecordPagingSource;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ApiUsageProvider extends Lambda implements Function2 {
    public static final ApiUsageProvider INSTANCE = new ApiUsageProvider();

    public ApiUsageProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must be a Long and position 1 a List, and callers must pass them in exactly
        // this order because elementAt reads them by index.
        long longValue = ((Number) params.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class))).longValue();
        List list = (List) params.elementAt(1, Reflection.getOrCreateKotlinClass(List.class));
        // The repository is looked up each time the lambda runs, so a missing definition throws
        // here and not when the module loads.
        return new LoadedRecordPagingSource(longValue, list,
                (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null));
    }
}
