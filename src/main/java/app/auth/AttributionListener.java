package app.auth;

import app.logging.AppLogger;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * AppsFlyer conversion listener that only logs. Success data is logged at fatal level and failures
 * at error level.
 */
public final class AttributionListener implements AppsFlyerConversionListener {
    public AttributionListener() {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        AppExtensionsKt.logFatal$default(AppLogger.INSTANCE, "ChinaAppDelegate", "onAppOpenAttribution\n" + map, null, 4, null);
    }

    @Override
    public void onAttributionFailure(String error) {
        AppExtensionsKt.logError$default(AppLogger.INSTANCE, "ChinaAppDelegate", "error onAttributionFailure :  " + error, null, 4, null);
    }

    @Override
    public void onConversionDataFail(String error) {
        AppExtensionsKt.logError$default(AppLogger.INSTANCE, "ChinaAppDelegate", "error onConversionDataFail :  " + error, null, 4, null);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        AppExtensionsKt.logFatal$default(AppLogger.INSTANCE, "ChinaAppDelegate", "onConversionDataSuccess\n" + map, null, 4, null);
    }
}
