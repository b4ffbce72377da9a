/*
 * Holds no state, so the one INSTANCE can be handed to Koin for every resolution. The scope must
 * be able to supply a PartnerSummaryDao; otherwise the lookup fails when this definition is
 * resolved.
 */
package app.di2;

import app.billing.data.BillRepository;
import app.data.dao.PartnerSummaryDao;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Factory that builds a BillRepository over the PartnerSummaryDao taken from the scope.
 */
public final class RecordRepositoryFactory extends Lambda implements Function2 {
    public static final RecordRepositoryFactory INSTANCE = new RecordRepositoryFactory();

    public RecordRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The caller's parameters are not read; only the DAO lookup feeds the new repository.
        return new BillRepository((PartnerSummaryDao) scope.get(Reflection.getOrCreateKotlinClass(PartnerSummaryDao.class), null, null));
    }
}
