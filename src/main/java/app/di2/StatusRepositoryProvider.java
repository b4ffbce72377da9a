/*
 * Koin definition lambda that builds a VisibleRecordPagingSource from a PartnerLocalWrapper and
 * the VitoDatabase, both resolved from the calling scope. Its parameters are ignored.
 */
package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import app.billing.data.PartnerLocalWrapper;
import app.ui.main.VisibleRecordPagingSource;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class StatusRepositoryProvider extends Lambda implements Function2 {
    public static final StatusRepositoryProvider INSTANCE = new StatusRepositoryProvider();

    public StatusRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // A new paging source is built on every invocation, with dependencies looked up in
        // argument order. A missing PartnerLocalWrapper definition therefore throws before the
        // database is requested.
        return new VisibleRecordPagingSource(
                (PartnerLocalWrapper) scope.get(Reflection.getOrCreateKotlinClass(PartnerLocalWrapper.class), null, null),
                (VitoDatabase) scope.get(Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, null));
    }
}
