package app.auth;

import app.api.error.OrderApi;
import app.api.error.OrderServiceWrapper;
import app.controller.ChinaBillingClient;
import app.eldelin.EldeLinConfirmViewModel;
import app.auth.feature.eldelin.EldeLinViewModel;
import app.membership.ui.MembershipViewModel;
import app.client.core.record.RecordManager;
import c.a.a.repository.AnalyticsTracker;
import c.a.a.repository.AppRepository;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import h0.w.c.k;

import k0.c.c.j.a;

public final class AuthModuleDefinition extends h0.w.c.l implements h0.w.b.l {
  public static final app.auth.AuthModuleDefinition instance = new app.auth.AuthModuleDefinition();
  
  /**
   * The 1 passed up is the arity: this object is invoked with exactly one argument, the module
   * being filled.
   */
  public AuthModuleDefinition() {
    super(1);
  }
  
  @Override
  public Object m(Object obj) {
    // Every registration below reuses this module's scope and option builder, so all definitions
    // share one scope.
    a module = (a) obj;
    // Fails fast if invoked without a receiver module, before any definition is added.
    k.e(module, "$receiver");
    WechatSessionFactory wechatSessionFactory = app.auth.WechatSessionFactory.INSTANCE;
    k0.c.c.f.d options = module.a(false, false);
    k0.c.c.l.a scope = module.a;
    // One empty secondary-type list is shared, so each definition binds only under its own class.
    h0.q.p emptyTypes = h0.q.p.a_4;
    // Each block builds a definition for one class, pairs it with its factory instance, and adds
    // it to module.d; options are rebuilt per block so no two definitions share an options object.
    k0.c.c.f.a appRepositoryDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(AppRepository.class), null,
        wechatSessionFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, appRepositoryDefinition);
    
    AppsFlyerFactory appsFlyerFactory = AppsFlyerFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a analyticsTrackerDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(AnalyticsTracker.class), null,
        appsFlyerFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, analyticsTrackerDefinition);
    
    DataSourceFactory dataSourceFactory = app.auth.DataSourceFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a orderApiDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(OrderApi.class), null,
        dataSourceFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, orderApiDefinition);
    
    DataSourceWrapperFactory dataSourceWrapperFactory = DataSourceWrapperFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a orderServiceWrapperDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(OrderServiceWrapper.class), null,
        dataSourceWrapperFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, orderServiceWrapperDefinition);
    
    WechatTokenFactory wechatTokenFactory = app.auth.WechatTokenFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a billingClientDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(ChinaBillingClient.class), null,
        wechatTokenFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, billingClientDefinition);
    
    SyncFactory syncFactory = app.auth.SyncFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    // View models are registered as Factory, not Single, so each lookup gets a fresh instance
    // instead of a shared one.
    k0.c.c.f.a membershipViewModelDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(MembershipViewModel.class), null,
        syncFactory, k0.c.c.f.c_2.Factory, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, membershipViewModelDefinition);
    // Only the Factory-kind definitions get this extra call after being added; keep it paired with
    // any new view-model registration.
    e0.l.c.f.a.q2(membershipViewModelDefinition);
    
    PremiumFactory premiumFactory = app.auth.PremiumFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a eldeLinViewModelDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(EldeLinViewModel.class), null,
        premiumFactory, k0.c.c.f.c_2.Factory, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, eldeLinViewModelDefinition);
    e0.l.c.f.a.q2(eldeLinViewModelDefinition);
    
    PlaybackFactory playbackFactory = PlaybackFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a eldeLinConfirmViewModelDefinition = new k0.c.c.f.a<>(scope,
        h0.w.c.z_2.a(EldeLinConfirmViewModel.class), null, playbackFactory, k0.c.c.f.c_2.Factory, emptyTypes,
        options, null, 128);
    e0.l.c.f.a.A(module.d, eldeLinConfirmViewModelDefinition);
    e0.l.c.f.a.q2(eldeLinConfirmViewModelDefinition);
    
    TencentFactory tencentFactory = TencentFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    // Bound under the class e0.m.e.c_2, as a Single like the other services.
    k0.c.c.f.a tencentDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(e0.m.e.c_2.class), null,
        tencentFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, tencentDefinition);
    
    WechatApiProvider wechatApiProvider = WechatApiProvider.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a wechatApiDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(IWXAPI.class), null,
        wechatApiProvider, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, wechatApiDefinition);
    
    AuthRepositoryFactory authRepositoryFactory = AuthRepositoryFactory.INSTANCE;
    options = module.a(false, false);
    scope = module.a;
    k0.c.c.f.a recordManagerDefinition = new k0.c.c.f.a<>(scope, h0.w.c.z_2.a(RecordManager.class), null,
        authRepositoryFactory, k0.c.c.f.c_2.Single, emptyTypes, options, null, 128);
    e0.l.c.f.a.A(module.d, recordManagerDefinition);
    // The one-argument function contract needs a return value; this shared result object stands in
    // for no value.
    return h0.o_2.a;
  }
}
