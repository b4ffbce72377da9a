package com.galdetor.analytics;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.galdetor.message.SphereInAppMessage;

import app.analytics.event.AppStateHandler;
import app.analytics.event.AssetPropertyRemoveTask;
import app.analytics.event.AssetPropertyTask;
import app.analytics.event.DeepLinkTask;
import app.analytics.event.EventHandler;
import app.analytics.event.FlushTask;
import app.analytics.event.LongPropertyTask;
import app.analytics.event.ResetPropertiesTask;
import app.analytics.event.SessionEndUpdateTask;
import app.analytics.event.SetCollectionTask;
import app.analytics.event.SetLanguageTask;
import app.analytics.event.StringPropertyTask;

import app.sdk.analytics.config.SdkConfig;
import app.task.ThreadPools;
import app.task.AdIdentifier;
import e0.l.b.logging.SphereLog;
import e0.l.b.storage.StorageUpgrader;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Sphere Analytics entry point
 */
public class SphereAnalytics {
    /**
     * Created only once, under the class lock in createInstance, and never cleared, so once it is
     * set, every later call sees the same instance.
     */
    private static SphereAnalytics instance;
    private final EventHandler eventHandler;

    /**
     * Keep this constructor cheap. It runs while the class lock is held in createInstance.
     */
    private SphereAnalytics(Context context) {
        eventHandler = new EventHandler(context);
    }

    /**
     * Check and return activated SphereAnalytics instance
     *
     * @param application The application context
     */
    public static SphereAnalytics getInstance(Application application) {
        return createInstance(application);
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test stops two racing callers from each building an instance.
     */
    private static SphereAnalytics createInstance(Application application) {
        if (instance == null) {
            synchronized (SphereAnalytics.class) {
                if (instance == null) {
                    instance = new SphereAnalytics(application.getApplicationContext());
                    // The lifecycle callbacks are registered only in the branch that creates the
                    // instance, so repeated getInstance calls never register AppStateHandler
                    // twice.
                    application.registerActivityLifecycleCallbacks(
                            AppStateHandler.getInstance());
                }
            }
        }
        return instance;
    }


    /**
     * Initialize Sphere Analytics
     *
     * @param application The application context
     * @param appKey      The application key of Sphere Analytics
     * @return true when initializing is successful, otherwise false
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean configure(final Application application, final String appKey) {
        boolean success = false;
        try {
            // A repeated configure returns true straight away, without checking the key again and
            // without rerunning the storage upgrade or the adid lookup.
            if (instance != null) {
                return true;
            }

            Log.v("SPHERE", "Sphere Android SDK version 1.1.5(1150)");

            // An invalid key returns before the key is stored on IdentityManager and before any
            // background work is submitted.
            if (!checkAppKey(appKey)) {
                Log.e("SPHERE", "***** Sphere SDK App Key is not valid *****");
                return false;
            }

            SphereLog.info("SphereAnalytics", "app key: " + appKey);
            // The key is stored before the init task is submitted, so code running on the executor
            // can already read it.
            AdIdentifier.getInstance().appKey = appKey;

            final Context context = application.getApplicationContext();
            Callable<Boolean> task = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    try {
                        // The storage upgrade runs before the uid is read and before the
                        // preferences are read, so both see upgraded storage.
                        StorageUpgrader.upgradeStorage(context);

                        String uid = AdIdentifier.getInstance().getUid(context);
                        SphereLog.info("SphereAnalytics", "uid:" + uid);

                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE);
                        // A missing flag counts as enabled. An explicit false stops setup before
                        // the instance is created, so isConfigured stays false.
                        boolean enabled = sharedPreferences.getBoolean("enable_collection", true);
                        if (!enabled) {
                            SphereLog.fatal("SphereAnalytics", "Sphere Analytics collection disabled.");
                            return false;
                        }

                        // The instance is created on the executor thread, and only after the
                        // collection check has passed.
                        SphereAnalytics sphereAnalytics = SphereAnalytics.getInstance(application);
                        if (sphereAnalytics != null) {
                            if (SphereInAppMessage.isEnabled(context)) {
                                SphereInAppMessage.start();
                            }
                            return true;
                        }
                    } catch (Throwable e) {
                        // Any failure inside the task ends in false instead of being thrown into
                        // future.get.
                        SphereLog.logException(e);
                    }

                    return false;
                }
            };

            // Initialize here synchronously
            Future<Boolean> future = ThreadPools.cachedPool.submit(task);
            try {
                // This blocks the calling thread until the init task finishes. The adid task below
                // is queued only after this returns.
                success = future.get();
            } catch (Throwable e) {
                SphereLog.logException(e);
            }

            // The advertising id lookup is not waited on, so its result does not affect the value
            // that configure returns.
            Runnable adidTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        AdIdentifier identityManager = AdIdentifier.getInstance();
                        String adid = identityManager.getAdid(context);
                        SphereLog.info("SphereAnalytics", "adid:" + !identityManager.limitAdTracking + ":" + adid);
                    } catch (Throwable e) {
                        SphereLog.logException(e);
                    }
                }
            };

            // Then get advertising id asynchronously.
            ThreadPools.cachedPool.execute(adidTask);
        } catch (Throwable e) {
            SphereLog.logException(e);
        }

        if (!success) {
            Log.e("SPHERE", "Failed to initialize Sphere SDK.");
        }

        return success;
    }

    /**
     * A key is rejected when it is null, empty, or contains a space character. Other whitespace,
     * such as tabs, passes this check.
     */
    private static boolean checkAppKey(String appKey) {
        return !(appKey == null || appKey.isEmpty() || appKey.contains(" "));
    }

    /**
     * Print unique id of this device or installation which is used Sphere Analytics
     *
     * @param context The application context
     */
    public static void printSphereId(Context context) {
        try {
            Log.v("SPHERE", "Sphere ID: " + getSphereId(context));
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Request to upload data immediately
     */
    public static void requestUpload() {
        try {
            if (!isConfigured()) {
                return;
            }
            // The handler is non-null here because isConfigured just checked
            // instance.eventHandler.
            EventHandler eventHandler = getEventHandler();
            FlushTask task = new FlushTask(eventHandler);
            ExecutorService executorService = eventHandler.executorService;
            // If the handler has no executor, the request is silently dropped and nothing is
            // logged.
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Use when a new point has to set from user.
     *
     * @param point the point at which to set.
     */
    public static void setRemainingPoint(int point) {
        logPointEvent("remain", point);
    }

    /**
     * Use when a total earned point has to set from user.
     *
     * @param point the point at which to set.
     */
    public static void setTotalEarnedPoint(int point) {
        logPointEvent("earned", point);
    }

    /**
     * Use when a total used point has to set from user.
     *
     * @param point the point at which to set.
     */
    public static void setTotalUsedPoint(int point) {
        logPointEvent("used", point);
    }

    /**
     * Every point setter writes to the "point" asset group under its own name. An int is widened
     * to long, so a value such as -5 is stored as -5L with no clamping.
     */
    private static void logPointEvent(String name, int value) {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            Long longValue = (long) value;
            AssetPropertyTask task = new AssetPropertyTask(eventHandler, "point", name, longValue);
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Reset all point
     */
    public static void resetPoints() {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            // This removes the whole "point" group, which covers remain, earned and used together.
            AssetPropertyRemoveTask task = new AssetPropertyRemoveTask(eventHandler, "point");
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Clear all of user properties
     */
    public static void resetUserProperties() {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            ResetPropertiesTask task = new ResetPropertiesTask(eventHandler);
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Enable or disable auto collection of events
     *
     * @param enabled true to enable, false to disable
     */
    public static void setAnalyticsCollectionEnabled(boolean enabled) {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            SetCollectionTask task = new SetCollectionTask(eventHandler, enabled);
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set app local language
     *
     * @param language Language
     */
    public static void setAppLanguage(String language) {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            SetLanguageTask task = new SetLanguageTask(eventHandler, language);
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set user birth year
     *
     * @param year Birth Year. Values of 0 or less clear the property.
     */
    public static void setBirthYear(int year) {
        try {
            if (!isConfigured()) {
                return;
            }
            // A year of 0 or less becomes null, and the property task is given null. For example,
            // 1990 is sent as 1990L and -1 is sent as null.
            Long longYear = year > 0 ? (long) year : null;
            EventHandler eventHandler = getEventHandler();
            // The built-in key still goes through the same name validation as custom properties.
            // If the check fails, the call does nothing and logs nothing.
            boolean validKey = eventHandler.isValidUserPropertyName("sapBirthYear");
            if (validKey) {
                LongPropertyTask task = new LongPropertyTask(eventHandler, "sapBirthYear", longYear);
                ExecutorService executorService = eventHandler.executorService;
                if (executorService != null) {
                    executorService.execute(task);
                }
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set deep link from other app, web and message
     *
     * @param uri deep link uri
     */
    public static void setDeepLink(Uri uri) {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            DeepLinkTask task = new DeepLinkTask(eventHandler, uri);
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set session timeout
     *
     * @param sessionTimeoutMs session timeout, clamped to 0 .. 86400000 milliseconds
     */
    public static void setSessionTimeout(long sessionTimeoutMs) {
        try {
            // This method does not require configure, because it writes the timeout straight onto
            // the session object.
            SdkConfig appStateHandler = SdkConfig.getInstance();
            if (appStateHandler != null) {
                long prevValue = appStateHandler.sessionTimeout;
                long newValue;
                // The value is clamped to the range 0 to 86400000 ms, which is 24 hours. For
                // example, -10 becomes 0 and 90000000 becomes 86400000.
                if (sessionTimeoutMs < 0) {
                    newValue = 0;
                } else if (sessionTimeoutMs > 86400000L) {
                    newValue = 86400000L;
                } else {
                    newValue = sessionTimeoutMs;
                }
                appStateHandler.sessionTimeout = newValue;
                SphereLog.verbose("SphereAnalytics", "Session timeout changed from " +
                        prevValue + " to " + newValue + " milliseconds.");
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set user ID
     *
     * @param userId User ID, up to 256 characters
     */
    public static void setUserId(String userId) {
        try {
            if (!isConfigured()) {
                return;
            }
            EventHandler eventHandler = getEventHandler();
            // A null user ID passes this check and is sent to the property task. Only a length
            // over 256 is rejected.
            if (userId != null && userId.length() > 256) {
                SphereLog.fatal("EventHandler", "User ID can be up to 256 characters long.");
            } else {
                StringPropertyTask task = new StringPropertyTask(eventHandler, "#userId", userId);
                ExecutorService executorService = eventHandler.executorService;
                if (executorService != null) {
                    executorService.execute(task);
                }
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set custom user property
     *
     * @param propertyName The name of the user property to set
     * @param propertyValue The value of the user property, up to 100 characters
     */
    public static void setUserProperty(String propertyName, String propertyValue) {
        try {
            if (!isConfigured()) {
                return;
            }

            EventHandler eventHandler = getEventHandler();

            boolean validKey = eventHandler.isValidUserPropertyName(propertyName);
            if (!validKey) {
                return;
            }

            // The value is checked only after the name, so a bad name returns without logging the
            // value. Null is allowed, and an over-length value is logged in full.
            if (propertyValue != null && propertyValue.length() > 100) {
                SphereLog.fatal("EventHandler", "Property value can be up to 100" +
                        " characters long. Value: " + propertyValue);
                return;
            }

            StringPropertyTask task = new StringPropertyTask(eventHandler, propertyName, propertyValue);
            ExecutorService executorService = eventHandler.executorService;
            if (executorService != null) {
                executorService.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Warning: Use for only special case where it is needed! <br />
     * Finalize session before kill process by close application. <br />
     * Make sure that valid session status while application closed.
     */
    public static void updateSessionBeforeProcessKill() {
        try {
            if (!isConfigured()) {
                return;
            }
            final EventHandler eventHandler = getEventHandler();
            // Session end is scheduled 500 ms later, not run inline.
            eventHandler.scheduleDelayed(new SessionEndUpdateTask(eventHandler),
                    500L);
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Enable or disable logging. Don't turn on logging in production environment.
     *
     * @param enable true to enable or false to disable
     */
    public static void enableLog(boolean enable) {
        try {
            SphereLog.setLevel(enable ? 1 : 0);
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Returns null before configure has succeeded. Callers check isConfigured first.
     */
    public static EventHandler getEventHandler() {
        return instance != null ? instance.eventHandler : null;
    }

    /**
     * Get unique id of this device or installation which is used Sphere Analytics
     *
     * @param context The application context
     */
    public static String getSphereId(Context context) {
        try {
            // This works without configure. Any failure gives null.
            return AdIdentifier.getInstance().getUid(context);
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
        return null;
    }

    /**
     * Return true if SphereAnalytics is configured.
     */
    public static boolean isConfigured() {
        // Logs at fatal level on every call made before configure has succeeded, including calls
        // from every public setter.
        if (instance == null || instance.eventHandler == null) {
            SphereLog.fatal("SphereAnalytics", "Sphere Analytics is not configured. please check your app key.");
            return false;
        }
        return true;
    }

    /**
     * Log event with event name and parameters
     *
     * @param eventName  Event name
     * @param parameters Event parameters as ParamBuilder
     */
    public static void logEvent(String eventName, ParamBuilder parameters) {
        try {
            if (!isConfigured()) {
                return;
            }
            if (parameters != null) {
                getEventHandler().logEvent(eventName, parameters.build());
            } else {
                getEventHandler().logEvent(eventName, null);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set user email
     *
     * @param email User email
     */
    public static void setEmail(String email) {
        setUserProperty("sapEmail", email);
    }

    /**
     * Set user phone number
     *
     * @param phoneNumber User phone number
     */
    public static void setPhoneNumber(String phoneNumber) {
        setUserProperty("sapPhone", phoneNumber);

    }

    /**
     * Set user gender
     *
     * @param gender User gender, allows 'f' or 'm'
     */
    public static void setGender(String gender) {
        try {
            // Only exactly "m" or "f" is accepted, so "M" is rejected. Null passes and is sent on
            // as a null property value.
            if (gender != null && !"m".equals(gender) && !"f".equals(gender)) {
                SphereLog.fatal("SphereAnalytics", "The value of gender allows in 'f' or 'm'.");
            } else {
                setUserProperty("sapGender", gender);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    /**
     * Set user grade
     *
     * @param grade the grade of the user holding this device
     */
    public static void setGrade(String grade) {
        setUserProperty("sapGrade", grade);
    }

}
