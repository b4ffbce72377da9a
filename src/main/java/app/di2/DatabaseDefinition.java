/*
 * Builds a MainListViewModel for Koin by resolving eight dependencies from the scope and handing
 * them to its constructor. Definition parameters are null-checked but never read, so callers need
 * not supply any. The stateless INSTANCE is the function object a module registers.
 */
package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;

import app.billing.data.BillRepository;
import app.billing.data.DataRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.SamplePartnerRepository;
import app.billing.data.PartnerLocalWrapper;
import app.billing.data.UserRepository;
import app.sync.SyncManager;
import app.ui.main.MainListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DatabaseDefinition extends Lambda<MainListViewModel> implements Function2<Scope, DefinitionParameters, MainListViewModel> {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    public DatabaseDefinition() {
        // The arity 2 passed to the Kotlin Lambda base matches the two arguments that
        // Function2.invoke takes.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final MainListViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each lookup uses no qualifier and no parameters, so it returns the unqualified binding
        // of that type in the scope. A missing binding makes the whole definition fail before the
        // view model is built.
        UserRepository userRepository = (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        PartnerRepository partnerRepository = (PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null);
        DataRepository dataRepository = (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        BillRepository billRepository = (BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null);
        PartnerLocalWrapper partnerLocalWrapper = (PartnerLocalWrapper) scope.get(Reflection.getOrCreateKotlinClass(PartnerLocalWrapper.class), null, null);
        SamplePartnerRepository samplePartnerRepository = (SamplePartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(SamplePartnerRepository.class), null, null);
        // SyncManager is resolved before VitoDatabase, but the constructor takes the database
        // second to last and the sync manager last. When editing, follow the constructor's
        // argument order, not this fetch order.
        SyncManager syncManager = (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null);
        VitoDatabase database = (VitoDatabase) scope.get(Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, null);
        return new MainListViewModel(userRepository, partnerRepository, dataRepository, billRepository, partnerLocalWrapper, samplePartnerRepository, database, syncManager);
    }
}
