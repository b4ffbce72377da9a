package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.CountDataSource;
import app.data.dao.PartnerDao;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordDao2;
import app.data.dao.RecordExtraDao;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DatabaseModuleFactory extends Lambda implements Function1 {
    public static final DatabaseModuleFactory instance = new DatabaseModuleFactory();

    @Override
    public Object invoke(Object o) {
        k0.c.c.j.a module = (k0.c.c.j.a) o;

        DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
        k0.c.c.f.d databaseOptions = module.a(false, false);
        k0.c.c.l.a databaseQualifier = module.a;
        k0.c.c.f.c_2 singleton = k0.c.c.f.c_2.Single;
        EmptyList emptyList = EmptyList.INSTANCE;
        k0.c.c.f.a databaseDefinition = new k0.c.c.f.a(databaseQualifier, Reflection.getOrCreateKotlinClass(VitoDatabase.class), null, databaseProvider, singleton, emptyList,
                databaseOptions, null, 128);
        e0.l.c.f.a.A(module.d, databaseDefinition);


        RecordDaoProvider partnerProvider = RecordDaoProvider.INSTANCE;
        k0.c.c.f.d recordOptions = module.a(false, false);

        k0.c.c.l.a vpQualifier = module.a;
        k0.c.c.f.a vpDefinition =
                new k0.c.c.f.a(vpQualifier, Reflection.getOrCreateKotlinClass(PartnerDao.class), null, partnerProvider, singleton, emptyList, recordOptions, null, 128);
        e0.l.c.f.a.A(module.d, vpDefinition);

        CoinDaoProvider recordProvider = CoinDaoProvider.INSTANCE;
        k0.c.c.f.d billRequestOptions = module.a(false, false);

        k0.c.c.l.a brQualifier = module.a;
        k0.c.c.f.a brDefinition =
                new k0.c.c.f.a(brQualifier, Reflection.getOrCreateKotlinClass(RecordDao.class), null, recordProvider, singleton, emptyList, billRequestOptions, null, 128);
        e0.l.c.f.a.A(module.d, brDefinition);

        PriceDaoProvider priceProvider = PriceDaoProvider.INSTANCE;
        k0.c.c.f.d priceOptions = module.a(false, false);

        k0.c.c.l.a priceQualifier = module.a;
        k0.c.c.f.a priceDefinition =
                new k0.c.c.f.a(priceQualifier, Reflection.getOrCreateKotlinClass(RecordExtraDao.class), null, priceProvider, singleton, emptyList, priceOptions, null, 128);
        e0.l.c.f.a.A(module.d, priceDefinition);

        AlertDaoProvider alertDaoProvider = AlertDaoProvider.INSTANCE;
        k0.c.c.f.d kindDaoOptions = module.a(false, false);

        k0.c.c.l.a alertQualifier = module.a;
        k0.c.c.f.a kindDefinition =
                new k0.c.c.f.a(alertQualifier, Reflection.getOrCreateKotlinClass(RecordCloudDao.class), null, alertDaoProvider, singleton, emptyList, kindDaoOptions, null, 128);
        e0.l.c.f.a.A(module.d, kindDefinition);

        WatchDaoProvider alertModule = WatchDaoProvider.INSTANCE;
        k0.c.c.f.d alertOptions = module.a(false, false);

        k0.c.c.l.a kindQualifier = module.a;
        k0.c.c.f.a alertDefinition =
                new k0.c.c.f.a(kindQualifier, Reflection.getOrCreateKotlinClass(BaseTranscriptDao.class), null, alertModule, singleton, emptyList, alertOptions, null, 128);
        e0.l.c.f.a.A(module.d, alertDefinition);

        TransactionDaoProvider trDaoProvider = TransactionDaoProvider.INSTANCE;
        k0.c.c.f.d trDaoOptions = module.a(false, false);

        k0.c.c.l.a trDaoQualifier = module.a;
        k0.c.c.f.a trDaoDefinition =
                new k0.c.c.f.a(trDaoQualifier, Reflection.getOrCreateKotlinClass(RecordDao2.class), null, trDaoProvider, singleton, emptyList, trDaoOptions, null, 128);
        e0.l.c.f.a.A(module.d, trDaoDefinition);

        CategoryDaoProvider categoryDaoProvider = CategoryDaoProvider.INSTANCE;
        k0.c.c.f.d transDaoOptions = module.a(false, false);

        k0.c.c.l.a categoryDaoQualifier = module.a;
        k0.c.c.f.a categoryDaoDefinition =
                new k0.c.c.f.a(categoryDaoQualifier, Reflection.getOrCreateKotlinClass(BillRequestDao.class), null, categoryDaoProvider, singleton, emptyList,
                        transDaoOptions, null, 128);
        e0.l.c.f.a.A(module.d, categoryDaoDefinition);

        CallDaoProvider callDaoProvider = CallDaoProvider.INSTANCE;
        k0.c.c.f.d callDaoOptions = module.a(false, false);

        k0.c.c.l.a callDaoQualifier = module.a;
        k0.c.c.f.a callDaoDefinition =
                new k0.c.c.f.a(callDaoQualifier, Reflection.getOrCreateKotlinClass(CountDataSource.class), null, callDaoProvider, singleton, emptyList, callDaoOptions, null, 128);
        e0.l.c.f.a.A(module.d, callDaoDefinition);
        return Unit.INSTANCE;
    }

    public DatabaseModuleFactory() {
        super(1);
    }
}
