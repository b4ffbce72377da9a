/*
 * Registers the auth feature's dependencies with Koin. The shared instance below is the
 * module-building function that AuthModules hands to Koin's module builder. Invoking it on a
 * Module adds eleven unnamed definitions to that module's definition set, each binding one class
 * key to a prebuilt factory object. Eight are Single entries, and the three view model classes are
 * Factory entries flagged for view model lookup. Nothing is built here: Koin calls the stored
 * factories later, when a class is requested, and the definitions exist only once invoke has run
 * on the module.
 */
package app.auth;

import app.api.error.OrderApi;
import app.api.error.OrderServiceWrapper;
import app.controller.ChinaBillingClient;
import app.eldelin.EldeLinConfirmViewModel;
import app.eldelin.EldeLinViewModel;
import app.membership.ui.MembershipViewModel;
import app.client.core.record.RecordManager;
import c.a.a.repository.AnalyticsTracker;
import c.a.a.repository.AppRepository;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

/**
 * A one-argument Kotlin lambda object; the arity of 1 passed to Lambda matches its single
 * parameter, the receiving Module.
 */
public final class AuthModuleDefinition extends Lambda implements Function1 {
  /**
   * Single shared instance handed to the module builder; the class has no fields, so each invoke
   * depends only on its argument.
   */
  public static final app.auth.AuthModuleDefinition instance = new app.auth.AuthModuleDefinition();
  
  public AuthModuleDefinition() {
    super(1);
  }
  
  /**
   * Called with the Module being built: throws if the argument is null, fails the cast if it is
   * not a Module, fills the module, and returns Unit because the DSL block yields no value.
   */
  @Override
  public Object invoke(Object obj) {
    Module module = (Module) obj;
    Intrinsics.checkNotNullParameter(module, "$receiver");
    WechatSessionFactory wechatSessionFactory = app.auth.WechatSessionFactory.INSTANCE;
    // makeOptions merges these false flags with the module's own, which AuthModules also sets to
    // false. So each definition is lazy, created on first request rather than at start, and may
    // not override another definition of the same class.
    Options options = module.makeOptions(false, false);
    // Every definition lives in the root scope, so Single instances are shared across the whole
    // container rather than per scope.
    Qualifier scope = module.getRootScope();
    // An empty list of secondary types means each definition resolves only under its exact class
    // key, not under its supertypes or interfaces.
    EmptyList emptyTypes = EmptyList.INSTANCE;
    // Each block builds a definition for one class, pairs it with its factory instance, and adds
    // it to the module's definitions; options are rebuilt per block so no two definitions share an
    // options object.
    BeanDefinition appRepositoryDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(AppRepository.class), null,
        wechatSessionFactory, Kind.Single, emptyTypes, options, new Properties());
    // The null qualifier leaves the definition unnamed, so it is found by class alone.
    ModuleKt.addDefinition(module.getDefinitions(), appRepositoryDefinition);
    
    AppsFlyerFactory appsFlyerFactory = AppsFlyerFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    // Single: the factory runs once, on first request, and later requests for AnalyticsTracker get
    // that same object.
    BeanDefinition analyticsTrackerDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null,
        appsFlyerFactory, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), analyticsTrackerDefinition);
    
    DataSourceFactory dataSourceFactory = app.auth.DataSourceFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    BeanDefinition orderApiDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(OrderApi.class), null,
        dataSourceFactory, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), orderApiDefinition);
    
    DataSourceWrapperFactory dataSourceWrapperFactory = DataSourceWrapperFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    BeanDefinition orderServiceWrapperDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(OrderServiceWrapper.class), null,
        dataSourceWrapperFactory, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), orderServiceWrapperDefinition);
    
    WechatTokenFactory wechatTokenFactory = app.auth.WechatTokenFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    BeanDefinition billingClientDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(ChinaBillingClient.class), null,
        wechatTokenFactory, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), billingClientDefinition);
    
    SyncFactory syncFactory = app.auth.SyncFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    // Kind.Factory, unlike the Single blocks above: each request builds a new MembershipViewModel,
    // leaving its lifetime to whoever asked for it.
    BeanDefinition membershipViewModelDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(MembershipViewModel.class), null,
        syncFactory, Kind.Factory, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), membershipViewModelDefinition);
    // Flags the definition as a view model after it is added, which lets Koin's androidx view
    // model helpers resolve it; the two view models below repeat the same pair of steps.
    ModuleExtKt.setIsViewModel(membershipViewModelDefinition);
    
    PremiumFactory premiumFactory = app.auth.PremiumFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    BeanDefinition eldeLinViewModelDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(EldeLinViewModel.class), null,
        premiumFactory, Kind.Factory, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), eldeLinViewModelDefinition);
    ModuleExtKt.setIsViewModel(eldeLinViewModelDefinition);
    
    PlaybackFactory playbackFactory = PlaybackFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    BeanDefinition eldeLinConfirmViewModelDefinition = new BeanDefinition<>(scope,
        Reflection.getOrCreateKotlinClass(EldeLinConfirmViewModel.class), null, playbackFactory, Kind.Factory, emptyTypes,
        options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), eldeLinConfirmViewModelDefinition);
    ModuleExtKt.setIsViewModel(eldeLinConfirmViewModelDefinition);
    
    TencentFactory tencentFactory = TencentFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    // Bound under the class Tencent, as a Single like the other services.
    BeanDefinition tencentDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(Tencent.class), null,
        tencentFactory, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), tencentDefinition);
    
    WechatApiProvider wechatApiProvider = WechatApiProvider.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    // Also a Single, so every consumer of IWXAPI shares the one object the provider returns.
    BeanDefinition wechatApiDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(IWXAPI.class), null,
        wechatApiProvider, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), wechatApiDefinition);
    
    AuthRepositoryFactory authRepositoryFactory = AuthRepositoryFactory.INSTANCE;
    options = module.makeOptions(false, false);
    scope = module.getRootScope();
    BeanDefinition recordManagerDefinition = new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(RecordManager.class), null,
        authRepositoryFactory, Kind.Single, emptyTypes, options, new Properties());
    ModuleKt.addDefinition(module.getDefinitions(), recordManagerDefinition);
    // The module's definitions now hold all eleven entries.
    return Unit.INSTANCE;
  }
}
