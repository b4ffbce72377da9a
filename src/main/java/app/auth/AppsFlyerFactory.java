package app.auth;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import h0.w.c.k;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the analytics tracker around the shared AppsFlyer singleton and the application.
 */
public final class AppsFlyerFactory extends Lambda implements Function2 {

    public static final AppsFlyerFactory INSTANCE = new AppsFlyerFactory();

    public AppsFlyerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        Application application = e0.l.c.f.a.C(scope);
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        k.d(instance, "AppsFlyerLib.getInstance()");
        return new AnalyticsTracker(application, instance);
    }
}
