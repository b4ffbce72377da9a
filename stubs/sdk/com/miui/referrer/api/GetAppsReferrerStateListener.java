/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer): the connection callback
 * that AppsFlyer implements. See GetAppsReferrerClient and the README, "Stand-ins".
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
