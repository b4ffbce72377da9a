package com.galdetor.analytics;

import app.sdk.analytics.config.SdkConfig;
import e0.l.b.logging.SphereLog;

/**
 * Sphere Analytics attribution entry point
 */
public class SphereAttribution {

    public static final String VENDOR_ADJUST = "adjust";

    public interface VendorCallback {
        void updateAttributionId();
    }

    /**
     * Set custom vendor callback
     *
     * @param vendorCallback vendor callback
     */
    public static void setVendorCallback(VendorCallback vendorCallback) {
        try {
            // If getInstance returns null, the null pointer error is caught and logged, and the
            // callback is not set.
            SdkConfig.getInstance().attributionUpdater = vendorCallback;
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set attribution id
     *
     * @param vendor id of attribution vendor
     * @param attributionId attribution id
     */
    public static void setAttributionId(String vendor, String attributionId) {
        try {
            if (!SphereAnalytics.isConfigured()) {
                return;
            }
            // The vendor and id are passed through without checks. Null values come from the JS
            // bridge when fields are missing or empty.
            SphereAnalytics.getEventHandler().setAttributionId(vendor, attributionId);
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }
}
