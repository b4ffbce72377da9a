/*
 * Fills a Koin module with fourteen singleton bindings for repository, controller, sync and upload
 * types, each created by a stateless factory object. Koin calls invoke once with the module being
 * built. Each step builds a BeanDefinition on the module's root scope, with no qualifier and no
 * secondary types, and appends it to the module's definition set. Instances are created the first
 * time a type is requested and then reused for the life of the Koin container. Because resolution
 * happens at request time, a factory may depend on a type registered later in this list.
 */
package app.di2;

import app.billing.data.BillingRepository;
import app.billing.data.BillRepository;
import app.billing.data.DataRepository;
import app.billing.data.PartnerLocalWrapper;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.SamplePartnerRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;
import app.controller.BillRequestController;
import app.controller.UserController;
import app.sync.SyncManager;
import app.sync.UploadManager;
import app.upload.RecordUploader;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Single stateless instance, passed to ModuleKt.module in AppModule2.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        // Arity one: the module being declared.
        super(1);
    }

    // Registers every definition of the module as a single instance.
    @Override
    public final Unit invoke(Module module) {
        // Fails at once on a null module, before any definition is added.
        Intrinsics.checkNotNullParameter(module, "$receiver");
        // Arguments in order: the owning scope (root), the bound type, no qualifier, the factory
        // that builds the instance, single-instance kind, no extra bound types, options taken from
        // the module (not created at start, no override), and empty properties. Every later
        // registration has the same shape and differs only in the bound type and its factory.
        BeanDefinition beanDefinition = new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(UserRepository.class), null, RecordDefinition.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties());
        // The set keys definitions by type and qualifier; since override is off, adding a second
        // definition for a type already present makes addDefinition throw instead of silently
        // replacing the first.
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        // PartnerRepository is pulled through scope.get by several factories in this package (scan
        // processors, RecordsViewModel, MemoEditViewModel), so removing this binding breaks each
        // of them at resolution time.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, FileDefinition.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(BillRepository.class), null, RecordRepositoryFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(PartnerLocalWrapper.class), null, ProfileRepositoryFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(SamplePartnerRepository.class), null, CacheStoreFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(RecordRepository.class), null, PlayerFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, TranscriptRepositoryFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(DataRepository.class), null, ReportServiceFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        // UserController receives the SyncManager and UploadManager singles registered a few lines
        // below; registration order does not matter because nothing is built until requested.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(UserController.class), null, EntityRepositoryFactory.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(BillRequestController.class), null, TranscribeRepositoryProvider.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(SyncManager.class), null, ProjectRepositoryProvider.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        // Unlike the others, this factory is obtained by calling
        // NetworkMonitorProviderKt.getNetworkMonitorProvider() instead of reading an INSTANCE
        // field; the call runs once, while the module is built.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(UploadManager.class), null, NetworkMonitorProviderKt.getNetworkMonitorProvider(), Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(RecordUploader.class), null, ScanResultDefinition.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition(module.getRootScope(), Reflection.getOrCreateKotlinClass(BillingRepository.class), null, AccountDefinition.INSTANCE, Kind.Single, EmptyList.INSTANCE, module.makeOptions(false, false), new Properties()));
        // Unit is the result the module builder expects from a Function1 of Module to Unit.
        return Unit.INSTANCE;
    }
}
