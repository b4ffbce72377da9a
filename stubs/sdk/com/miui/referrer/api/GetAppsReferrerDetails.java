/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer): the referrer answer
 * that AppsFlyer reads. The stand-in client never hands one out. See GetAppsReferrerClient and the
 * README, "Stand-ins".
 */
package com.miui.referrer.api;

public final class GetAppsReferrerDetails {
    private GetAppsReferrerDetails() {
    }

    /**
     * Every getter here returns a fixed null or zero, not referrer data from the store.
     */
    public String getInstallReferrer() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0L;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0L;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return 0L;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return 0L;
    }

    public String getInstallVersion() {
        return null;
    }
}
