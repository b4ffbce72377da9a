/*
 * Builds the body of the database Koin module. Invoked with the Module, it registers nine
 * singleton definitions in the root scope: VitoDatabase plus eight DAO or data source types, each
 * created by a provider object. Every definition has a null name qualifier, no secondary types and
 * its own options from makeOptions(false, false). So each type resolves only by its own class, and
 * one shared instance is kept per Koin container.
 */
package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.CountDataSource;
import app.data.dao.PartnerDao;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordDao;
import app.data.dao.PartnerSummaryDao;
import app.data.dao.RecordExtraDao;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Kotlin function object of one argument, passed to ModuleKt.module as the module declaration and
 * shared through instance.
 */
public final class DatabaseModuleFactory extends Lambda implements Function1 {
    public static final DatabaseModuleFactory instance = new DatabaseModuleFactory();

    @Override
    public Object invoke(Object o) {
        // The argument must be a Module; anything else fails this cast with ClassCastException.
        Module module = (Module) o;

        DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
        Options databaseOptions = module.makeOptions(false, false);
        Qualifier databaseQualifier = module.getRootScope();
        Kind singleton = Kind.Single;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Arguments are scope, bound class, name qualifier (null, so unnamed), the provider that
        // creates the instance, kind, secondary types (none), options and properties.
        BeanDefinition databaseDefinition = new BeanDefinition(databaseQualifier, Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, databaseProvider, singleton, emptyList,
                databaseOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), databaseDefinition);


        // Each binding is set by the provider object and the class passed to
        // getOrCreateKotlinClass, not by the variable names: PartnerDao comes from
        // RecordDaoProvider.
        RecordDaoProvider partnerProvider = RecordDaoProvider.INSTANCE;
        Options recordOptions = module.makeOptions(false, false);

        Qualifier vpQualifier = module.getRootScope();
        BeanDefinition vpDefinition =
                new BeanDefinition(vpQualifier, Reflection.getOrCreateKotlinClass(PartnerDao.class), null, partnerProvider, singleton, emptyList, recordOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), vpDefinition);

        // RecordDao comes from CoinDaoProvider.
        CoinDaoProvider recordProvider = CoinDaoProvider.INSTANCE;
        Options billRequestOptions = module.makeOptions(false, false);

        Qualifier brQualifier = module.getRootScope();
        BeanDefinition brDefinition =
                new BeanDefinition(brQualifier, Reflection.getOrCreateKotlinClass(RecordDao.class), null, recordProvider, singleton, emptyList, billRequestOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), brDefinition);

        // RecordExtraDao comes from PriceDaoProvider.
        PriceDaoProvider priceProvider = PriceDaoProvider.INSTANCE;
        Options priceOptions = module.makeOptions(false, false);

        Qualifier priceQualifier = module.getRootScope();
        BeanDefinition priceDefinition =
                new BeanDefinition(priceQualifier, Reflection.getOrCreateKotlinClass(RecordExtraDao.class), null, priceProvider, singleton, emptyList, priceOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), priceDefinition);

        // RecordCloudDao comes from AlertDaoProvider.
        AlertDaoProvider alertDaoProvider = AlertDaoProvider.INSTANCE;
        Options kindDaoOptions = module.makeOptions(false, false);

        Qualifier alertQualifier = module.getRootScope();
        BeanDefinition kindDefinition =
                new BeanDefinition(alertQualifier, Reflection.getOrCreateKotlinClass(RecordCloudDao.class), null, alertDaoProvider, singleton, emptyList, kindDaoOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), kindDefinition);

        // BaseTranscriptDao comes from WatchDaoProvider.
        WatchDaoProvider alertModule = WatchDaoProvider.INSTANCE;
        Options alertOptions = module.makeOptions(false, false);

        Qualifier kindQualifier = module.getRootScope();
        BeanDefinition alertDefinition =
                new BeanDefinition(kindQualifier, Reflection.getOrCreateKotlinClass(BaseTranscriptDao.class), null, alertModule, singleton, emptyList, alertOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), alertDefinition);

        // PartnerSummaryDao comes from TransactionDaoProvider.
        TransactionDaoProvider trDaoProvider = TransactionDaoProvider.INSTANCE;
        Options trDaoOptions = module.makeOptions(false, false);

        Qualifier trDaoQualifier = module.getRootScope();
        BeanDefinition trDaoDefinition =
                new BeanDefinition(trDaoQualifier, Reflection.getOrCreateKotlinClass(PartnerSummaryDao.class), null, trDaoProvider, singleton, emptyList, trDaoOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), trDaoDefinition);

        // BillRequestDao comes from CategoryDaoProvider.
        CategoryDaoProvider categoryDaoProvider = CategoryDaoProvider.INSTANCE;
        Options transDaoOptions = module.makeOptions(false, false);

        Qualifier categoryDaoQualifier = module.getRootScope();
        BeanDefinition categoryDaoDefinition =
                new BeanDefinition(categoryDaoQualifier, Reflection.getOrCreateKotlinClass(BillRequestDao.class), null, categoryDaoProvider, singleton, emptyList,
                        transDaoOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), categoryDaoDefinition);

        // CountDataSource comes from CallDaoProvider, the ninth and last definition.
        CallDaoProvider callDaoProvider = CallDaoProvider.INSTANCE;
        Options callDaoOptions = module.makeOptions(false, false);

        Qualifier callDaoQualifier = module.getRootScope();
        BeanDefinition callDaoDefinition =
                new BeanDefinition(callDaoQualifier, Reflection.getOrCreateKotlinClass(CountDataSource.class), null, callDaoProvider, singleton, emptyList, callDaoOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), callDaoDefinition);
        // Returns Unit because the declaration stands for a Kotlin function whose result is Unit.
        return Unit.INSTANCE;
    }

    public DatabaseModuleFactory() {
        // Arity 1 tells the Kotlin runtime this lambda takes one argument, the Module.
        super(1);
    }
}
