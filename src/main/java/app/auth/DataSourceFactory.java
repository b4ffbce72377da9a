package app.auth;

import app.di2.ApiModule;
import app.api.error.OrderApi;

import h0.w.c.k;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the order API from the shared Retrofit instance, not from the scope.
 */
public final class DataSourceFactory extends Lambda implements Function2 {

    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    public DataSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        return (OrderApi) ApiModule.retrofit.b(OrderApi.class);
    }
}
