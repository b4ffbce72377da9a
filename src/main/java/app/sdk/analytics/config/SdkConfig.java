/*
 * Holds the analytics settings as mutable public fields on one lazily created shared instance.
 */
package app.sdk.analytics.config;

import com.galdetor.analytics.SphereAttribution;

/**
 * Settings of the analytics SDK, one per process: collector host, session timeout, the free disk
 * space the payload stores keep and the vendor callback that supplies attribution ids.
 */
public class SdkConfig {
    public static volatile SdkConfig instance;

    /** Sends to the collector's test host. */
    public boolean testMode = false;
    /** Makes no network call; every request is answered with a synthetic 200. */
    public boolean offlineTest = false;
    /** Idle time after which the next foreground starts a new session. */
    public long sessionTimeout = 10000L;
    /** Stores stop writing when less disk space than this is free. */
    public long minFreeSpace = 10L * 1024 * 1024;
    /** Asked on each background until some attribution id exists, then cleared. */
    public SphereAttribution.VendorCallback attributionUpdater;

    /**
     * Double-checked locking: the volatile field publishes the finished object, and the second
     * check inside the lock stops two threads from each creating one.
     */
    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }
}
