/*
 * Koin definition lambda that builds a ChinaAnalyticsTracker from the Android application held by
 * the scope and the AppsFlyer SDK singleton. The definition parameters are checked for null but
 * never read.
 */
package app.auth;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AppsFlyerFactory extends Lambda implements Function2 {

    /**
     * Shared stateless instance; each invoke builds a new tracker.
     */
    public static final AppsFlyerFactory INSTANCE = new AppsFlyerFactory();

    public AppsFlyerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Application application = ModuleExtKt.androidApplication(scope);
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // Throws a NullPointerException naming the call if getInstance returns null, before the
        // tracker is built.
        Intrinsics.checkNotNullExpressionValue(instance, "AppsFlyerLib.getInstance()");
        return new ChinaAnalyticsTracker(application, instance);
    }
}
