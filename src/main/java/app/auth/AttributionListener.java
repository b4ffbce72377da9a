/*
 * Receives AppsFlyer attribution and conversion callbacks and only logs them under the
 * ChinaAppDelegate tag; nothing is stored or forwarded. ChinaAppDelegate creates one instance and
 * passes it to the AppsFlyer init call, so these methods run whenever the SDK reports results.
 */
package app.auth;

import app.logging.AppLogger;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class AttributionListener implements AppsFlyerConversionListener {
    public AttributionListener() {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        // Success payloads are logged through logFatal, while the failure callbacks below use
        // logError.
        AppExtensionsKt.logFatal(AppLogger.INSTANCE, "ChinaAppDelegate", "onAppOpenAttribution\n" + map);
    }

    @Override
    public void onAttributionFailure(String error) {
        AppExtensionsKt.logError(AppLogger.INSTANCE, "ChinaAppDelegate", "error onAttributionFailure :  " + error);
    }

    @Override
    public void onConversionDataFail(String error) {
        AppExtensionsKt.logError(AppLogger.INSTANCE, "ChinaAppDelegate", "error onConversionDataFail :  " + error);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        AppExtensionsKt.logFatal(AppLogger.INSTANCE, "ChinaAppDelegate", "onConversionDataSuccess\n" + map);
    }
}
