package app.auth;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import h0.w.c.k;
import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the China app delegate from the application, the Tencent instance and the WeChat API
 * resolved in scope.
 */
public final class WechatSessionFactory extends Lambda implements Function2 {

    public static final WechatSessionFactory INSTANCE = new WechatSessionFactory();
    public WechatSessionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        return new ChinaAppDelegate(e0.l.c.f.a.C(scope), (e0.m.e.c_2) scope.b(z_2.a(e0.m.e.c_2.class), null, null), (IWXAPI) scope.b(z_2.a(IWXAPI.class), null, null));
    }
}
