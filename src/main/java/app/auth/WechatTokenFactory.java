/*
 * Koin definition lambda that builds a ChinaBillingClient from the IWXAPI and OrderServiceWrapper
 * resolved from the scope.
 */
package app.auth;

import app.controller.ChinaBillingClient;
import app.api.error.OrderServiceWrapper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class WechatTokenFactory extends Lambda implements Function2 {

    public static final WechatTokenFactory INSTANCE = new WechatTokenFactory();

    public WechatTokenFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each call yields a new client; both lookups use no qualifier, and the given definition
        // parameters are not read.
        return new ChinaBillingClient((IWXAPI) scope.get(Reflection.getOrCreateKotlinClass(IWXAPI.class), null, null), (OrderServiceWrapper) scope.get(Reflection.getOrCreateKotlinClass(OrderServiceWrapper.class), null, null));
    }
}
