/*
 * Turns a caller-supplied string into SDK-wide debug settings, and passes the older configuration
 * call on to the analytics entry point. setUserLevel Base64-encodes the string and compares it
 * with fixed encoded values. A match raises the log level or sets flags on the shared SdkConfig
 * and MessageConfig singletons; any other string is only logged as an error.
 */
package com.galdetor.core;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.galdetor.analytics.SphereAnalytics;

import app.sdk.analytics.config.SdkConfig;
import e0.l.b.logging.SphereLog;
import app.sdk.message.image.MessageConfig;

public class SphereApp {
    public static void setUserLevel(Context context, String user) {
        // Passes a null extra, which the three-argument form never reads.
        setUserLevel(context, user, null);
    }

    @SuppressWarnings("WeakerAccess")
    public static void setUserLevel(Context context, String user, String extra) {
        try {
            // getBytes uses the platform default charset, and NO_WRAP keeps the output on one line
            // so it can match the single-line constants below.
            String encoded = Base64.encodeToString(user.getBytes(), Base64.NO_WRAP);
            if (encoded.equals("U3BoZXJlRGVidWdVc2VyIUAjJA==")) {
                SphereLog.setLevel(4);
            } else if (encoded.equals("U3lzdGVtTG9nVXNlcg==")) {
                SphereLog.setLevel(3);
            } else if (encoded.equals("dXNlVGVzdFNlcnZlciFAIyQ=")) {
                // Test mode here also sets the message module's internal flag, while the next
                // branch sets only that message flag.
                SdkConfig.getInstance().testMode = true;
                // this code also switches the message module
                MessageConfig.getInstance().internalMode = true;
            } else if (encoded.equals("dXNlTWVzc2FnZVRlc3RTZXJ2ZXIhQCMk")) {
                MessageConfig.getInstance().internalMode = true;
            } else if (encoded.equals("c2V0T2ZmbGluZVRlc3RNb2RlIUAjJA==")) {
                SdkConfig.getInstance().offlineTest = true;
            } else {
                // An unmatched string changes no setting; both the raw and the encoded form go to
                // the error log.
                SphereLog.error("SphereApp", "user:" + user + ", encoded:" + encoded);
            }
        } catch (Exception e) {
            // A null user throws NullPointerException at getBytes and ends up here, so this method
            // never throws to its caller.
            SphereLog.logException(e);
        }
    }

    @Deprecated
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void configure(Application application, String sphereKey) {
        SphereAnalytics.configure(application, sphereKey);
    }
}
