package app.auth;

import app.api.error.OrderApi;
import app.api.error.OrderServiceWrapper;

import h0.w.c.k;
import h0.w.c.z_2;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps the order API resolved in scope; that API must already be registered.
 */
public final class DataSourceWrapperFactory extends Lambda implements Function2 {

    public static final DataSourceWrapperFactory INSTANCE = new DataSourceWrapperFactory();
    public DataSourceWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        return new OrderServiceWrapper((OrderApi) scope.b(z_2.a(OrderApi.class), null, null));
    }
}
