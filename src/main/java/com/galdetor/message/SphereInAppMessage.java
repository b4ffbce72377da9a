/*
 * Checks whether the in-app message feature is enabled and starts it on top of an analytics event
 * handler that is already configured. start lazily builds one instance holding an InAppHandler
 * bound to the event handler's context. It then registers that InAppHandler as the upload listener
 * of the event recorder, so later uploads reach in-app messaging. The two listener setters write
 * straight into the shared MessageConfig, and isEnabled reads an opt-out flag from the
 * application's manifest metadata.
 */
package com.galdetor.message;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galdetor.analytics.SphereAnalytics;

import app.analytics.event.EventHandler;
import e0.l.b.logging.SphereLog;
import app.sdk.message.image.MessageConfig;
import app.message.trigger.InAppHandler;

public class SphereInAppMessage {
    // MARK: Config

    @SuppressWarnings("WeakerAccess")
    public static void setMessageDisplayListener(SphereMessageDisplayListener listener) {
        try {
            // Assigning replaces any previously set display listener; the same holds for the
            // open-link listener below.
            MessageConfig.getInstance().displayListener = listener;
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void setOpenLinkListener(SphereMessageOpenLinkListener listener) {
        try {
            MessageConfig.getInstance().openLinkListener = listener;
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    // MARK: Feature

    public static boolean isEnabled(Context context) {
        // Starts as true, so a missing metaData bundle, a missing key or a failed lookup all
        // report enabled; only an explicit false in the manifest metadata turns the feature off.
        boolean enabled = true;
        try {
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            ApplicationInfo ai = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Bundle md = ai.metaData;
            if (md != null && md.containsKey("SPHERE_IA_MESSAGE_ENABLED")) {
                enabled = md.getBoolean("SPHERE_IA_MESSAGE_ENABLED", true);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }

        return enabled;
    }

    // MARK: Start

    @SuppressWarnings("WeakerAccess")
    public static boolean start() {
        boolean started = true;
        try {
            // Once the instance exists, later calls return true at once and do not register the
            // upload listener again.
            if (instance != null) {
                return true;
            }

            EventHandler eventHandler = SphereAnalytics.getEventHandler();
            // Analytics must be configured first; this early return skips the verbose and fatal
            // logging at the end of the method and creates no instance.
            if (eventHandler == null) { // fail
                SphereLog.error("SphereInAppMessage",
                        "Sphere Analytics is not configured.");
                return false;
            }

            // initialize instance
            if (getInstance(eventHandler.context) != null) {
                InAppHandler messageHandler = getMessageHandler();
                // Links the analytics upload path to in-app messaging by making the message
                // handler the recorder's upload listener.
                eventHandler.eventRecorder.uploadListener = messageHandler;
            } else {
                started = false;
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
            started = false;
        }

        if (started) {
            SphereLog.verbose("SphereInAppMessage", "Sphere IAM initialized.");
        } else {
            SphereLog.fatal("SphereInAppMessage", "Failed to initialize Sphere IAM.");
        }
        return started;
    }

    // MARK: Internal implementation

    private static SphereInAppMessage instance;

    private final InAppHandler messageHandler;

    public static InAppHandler getMessageHandler() {
        // Null until start has built the instance.
        return instance != null ? instance.messageHandler : null;
    }

    private SphereInAppMessage(Context context) {
        this.messageHandler = new InAppHandler(context);
    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from building two handlers. Only the first
     * caller's context is kept.
     */
    private static SphereInAppMessage getInstance(Context context) {
        if (instance == null) {
            synchronized (SphereInAppMessage.class) {
                if (instance == null) {
                    instance = new SphereInAppMessage(context);
                }
            }
        }

        return instance;
    }
}
