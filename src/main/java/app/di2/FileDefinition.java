/*
 * Builds a PartnerRepository for Koin from a PartnerRemoteDataSource and a PartnerDao resolved
 * from the calling scope, ignoring any definition parameters.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.data.dao.PartnerDao;
import app.data.remote.PartnerRemoteDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class FileDefinition extends Lambda<PartnerRepository> implements Function2<Scope, DefinitionParameters, PartnerRepository> {
    public static final FileDefinition INSTANCE = new FileDefinition();

    public FileDefinition() {
        super(2);
    }

    @Override
    public final PartnerRepository invoke(Scope scope, DefinitionParameters parametersHolder) {
        // The null checks run before any lookup, so a null argument fails without touching the
        // container.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The remote source is resolved before the DAO, so a missing remote binding stops the call
        // before the DAO lookup.
        return new PartnerRepository((PartnerRemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(PartnerRemoteDataSource.class), null, null), (PartnerDao) scope.get(Reflection.getOrCreateKotlinClass(PartnerDao.class), null, null));
    }
}
