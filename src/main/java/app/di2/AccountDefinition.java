/*
 * Builds a BillingRepository for Koin from a HistoryRepository and a BillRequestDao, both resolved
 * from the calling scope. The shared INSTANCE is the function object a module can register, and it
 * keeps no state between calls.
 */
package app.di2;

import app.billing.data.BillingRepository;
import app.data.dao.BillRequestDao;
import app.data.remote.HistoryRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AccountDefinition extends Lambda<BillingRepository> implements Function2<Scope, DefinitionParameters, BillingRepository> {
    public static final AccountDefinition INSTANCE = new AccountDefinition();

    public AccountDefinition() {
        super(2);
    }

    @Override
    public final BillingRepository invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both lookups pass a null qualifier and null parameters, so each one gets the unqualified
        // binding of its type. Java evaluates the arguments left to right, so the
        // HistoryRepository is resolved first.
        return new BillingRepository((HistoryRepository) scope.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null), (BillRequestDao) scope.get(Reflection.getOrCreateKotlinClass(BillRequestDao.class), null, null));
    }
}
