package app.auth;

import app.controller.ChinaBillingClient;
import app.api.error.OrderServiceWrapper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import h0.w.c.k;
import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the billing client from the WeChat API and the order service wrapper in scope.
 */
public final class WechatTokenFactory extends Lambda implements Function2 {

    public static final WechatTokenFactory INSTANCE = new WechatTokenFactory();

    public WechatTokenFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        return new ChinaBillingClient((IWXAPI) scope.b(z_2.a(IWXAPI.class), null, null), (OrderServiceWrapper) scope.b(z_2.a(OrderServiceWrapper.class), null, null));
    }
}
