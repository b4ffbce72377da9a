/*
 * Stand-in for Tencent's push SDK (TPNS, com.tencent.android.tpush), which Maven Central does not
 * serve: only what the app calls. It keeps the settings the app gives and delivers nothing. See
 * the README, "Stand-ins".
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class XGPushConfig {
    /**
     * Each setter ignores its context and only records the value here, under a fixed key, in one
     * static map that nothing clears.
     */
    static final Map<String, Object> settings = new HashMap<>();

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean debug) {
        settings.put("debug", debug);
    }

    public static void setMiPushAppId(Context context, String appId) {
        settings.put("miAppId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        settings.put("miAppKey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        settings.put("oppoAppId", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        settings.put("oppoAppKey", appKey);
    }

    public static void enableOppoNotification(Context context, boolean enable) {
        settings.put("oppoNotification", enable);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        settings.put("otherPush", enable);
    }
}
