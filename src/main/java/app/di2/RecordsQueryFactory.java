/*
 * Lets paging code ask Koin for a LoadedRecordPagingSource tied to an id and an already loaded
 * record list, passing both as definition parameters built by RecordsQueryLambda.
 */
package app.di2;

import ai.telvabex.vito.data.model.Record;
import app.ui.chat.LoadedRecordPagingSource;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class RecordsQueryFactory implements LoadedRecordPagingSource.Factory {
    public final Scope scope;

    public RecordsQueryFactory(Scope scope) {
        this.scope = scope;
    }

    @Override
    public LoadedRecordPagingSource create(long id, List<Record> records) {
        Intrinsics.checkNotNullParameter(records, "records");
        // Each call resolves through the stored scope, with id at position 0 and records at
        // position 1; a null list fails before Koin is asked.
        return (LoadedRecordPagingSource) this.scope.get(Reflection.getOrCreateKotlinClass(LoadedRecordPagingSource.class), null, new RecordsQueryLambda(id, records));
    }
}
