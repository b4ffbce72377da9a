/*
 * Packs an id and a record list into Koin definition parameters when Koin invokes it, for the
 * LoadedRecordPagingSource lookup in RecordsQueryFactory.
 */
package app.di2;

import ai.telvabex.vito.data.model.Record;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;

public final class RecordsQueryLambda extends Lambda implements Function0 {
    public final long $id;
    public final List<Record> $records;

    public RecordsQueryLambda(long id, List<Record> records) {
        super(0);
        this.$id = id;
        this.$records = records;
    }

    @Override
    public final Object invoke() {
        // Order matters: the id goes first and the records second, as the resolving definition
        // reads them by position.
        return DefinitionParametersKt.parametersOf(this.$id, this.$records);
    }
}
