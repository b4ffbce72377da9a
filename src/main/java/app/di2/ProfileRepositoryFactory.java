/*
 * Koin definition lambda that wraps the scope's CountDataSource in a new PartnerLocalWrapper. The
 * caller's parameters are checked for null and then ignored.
 */
package app.di2;

import app.billing.data.PartnerLocalWrapper;
import app.data.dao.CountDataSource;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProfileRepositoryFactory extends Lambda implements Function2 {
    public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

    public ProfileRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A new wrapper is constructed on every invocation; whether Koin reuses it depends on how
        // this definition is registered.
        return new PartnerLocalWrapper((CountDataSource) scope.get(Reflection.getOrCreateKotlinClass(CountDataSource.class), null, null));
    }
}
