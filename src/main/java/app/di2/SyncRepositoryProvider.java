/*
 * Koin definition lambda that builds a VisiblePartnerPagingSource from the BillRepository and
 * VitoDatabase resolved in the calling scope, ignoring its parameters.
 */
package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import app.billing.data.BillRepository;
import app.ui.main.VisiblePartnerPagingSource;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SyncRepositoryProvider extends Lambda implements Function2 {
    public static final SyncRepositoryProvider INSTANCE = new SyncRepositoryProvider();

    public SyncRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Every call creates a fresh paging source. The repository is resolved before the
        // database, matching the constructor's argument order, and a missing definition for either
        // throws during this call.
        return new VisiblePartnerPagingSource((BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null),
                (VitoDatabase) scope.get(Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, null));
    }
}
