/*
 * Stores push consent choices and the push token in the "com.galdetor.message" shared preferences,
 * and handles incoming push data and the intents that open notifications. Each setter first checks
 * that analytics is configured, then runs a read-compare-write task on the WorkerHolder executor.
 * A real change calls requestRefresh, which marks the identity uploader pending and reposts its
 * upload runnable one second later. handleMessageIntent records a notification open once per
 * message id, tracked through a static last-id field.
 */
package com.galdetor.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdetor.analytics.SphereAnalytics;

import app.analytics.event.AppStateHandler;
import app.analytics.event.EventHandler;
import app.analytics.event.MetaUploader;
import e0.l.b.logging.SphereLog;
import app.task.SafeRunnable;
import app.message.model.Payload;
import app.sdk.message.worker.WorkerHolder;
import app.util.CacheStore;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class SpherePushMessage {
    // MARK: Agree push

    @SuppressWarnings("WeakerAccess")
    public static void agreePushMessageForAdvertisement(boolean agree) {
        try {
            // Before analytics is configured the call returns without storing or queuing anything,
            // so a choice made this early is not kept.
            if (!isAnalyticsConfigured()) {
                return;
            }
            WorkerHolder workerHolder = getWorkerHolder();
            // Runs on the worker executor, so this method returns before the preference is read or
            // written.
            SafeRunnable task = new SafeRunnable() {
                @Override
                public void runSafely() {
                    Context context = getAppContext();
                    // The getBoolean default never affects the outcome: when the key is absent,
                    // exists is false and the write happens anyway.
                    boolean currentAgree = context.getSharedPreferences(
                            "com.galdetor.message", Context.MODE_PRIVATE).getBoolean(
                            "push_agree_ad", false);
                    boolean exists = context.getSharedPreferences("com.galdetor.message",
                            Context.MODE_PRIVATE).contains("push_agree_ad");
                    // Example: the first call with false finds no key, stores false and posts a
                    // refresh; a second call with false matches the stored value and skips both.
                    if (!exists || currentAgree != agree) {
                        CacheStore.putBoolean(context.getSharedPreferences(
                                "com.galdetor.message", Context.MODE_PRIVATE),
                                "push_agree_ad", agree);

                        requestRefresh();
                    }
                    if (SphereLog.isDebugEnabled()) {
                        SphereLog.verbose("SpherePushMessage", "Push message for advertisement: " +
                                agree);
                    }
                }
            };

            ExecutorService executor = workerHolder.executor;
            if (executor != null) {
                // With no executor the task is dropped without any log entry.
                executor.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static void agreePushMessageForInformation(boolean agree) {
        try {
            if (!isAnalyticsConfigured()) {
                return;
            }
            WorkerHolder workerHolder = getWorkerHolder();
            SafeRunnable task = new SafeRunnable() {
                @Override
                public void runSafely() {
                    Context context = getAppContext();
                    boolean currentAgree = context.getSharedPreferences(
                            "com.galdetor.message", Context.MODE_PRIVATE).getBoolean(
                            "push_agree_info", true);
                    boolean exists = context.getSharedPreferences("com.galdetor.message",
                            Context.MODE_PRIVATE).contains("push_agree_info");
                    if (!exists || currentAgree != agree) {
                        CacheStore.putBoolean(context.getSharedPreferences(
                                "com.galdetor.message", Context.MODE_PRIVATE),
                                "push_agree_info", agree);

                        requestRefresh();
                    }
                    if (SphereLog.isDebugEnabled()) {
                        SphereLog.verbose("SpherePushMessage", "Push message for information: " +
                                agree);
                    }
                }
            };

            ExecutorService executor = workerHolder.executor;
            if (executor != null) {
                executor.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static void agreePushMessageAtNight(boolean agree) {
        try {
            if (!isAnalyticsConfigured()) {
                return;
            }
            WorkerHolder workerHolder = getWorkerHolder();
            SafeRunnable task = new SafeRunnable() {
                @Override
                public void runSafely() {
                    Context context = getAppContext();
                    boolean currentAgree = context.getSharedPreferences(
                            "com.galdetor.message", Context.MODE_PRIVATE).getBoolean(
                            "push_agree_night", false);
                    boolean exists = context.getSharedPreferences("com.galdetor.message",
                            Context.MODE_PRIVATE).contains("push_agree_night");
                    // Same rule as the other consents: always write when the key is missing,
                    // otherwise only on a change.
                    if (!exists || currentAgree != agree) {
                        CacheStore.putBoolean(context.getSharedPreferences(
                                "com.galdetor.message", Context.MODE_PRIVATE),
                                "push_agree_night", agree);

                        requestRefresh();
                    }
                    if (SphereLog.isDebugEnabled()) {
                        SphereLog.verbose("SpherePushMessage", "Push message at night: " + agree);
                    }
                }
            };

            ExecutorService executor = workerHolder.executor;
            if (executor != null) {
                executor.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    // MARK: FCM token

    @SuppressWarnings("WeakerAccess")
    /** The push token last stored by setFcmToken, or null before the first one. */
    public static String getFcmToken(Context context) {
        // Reads the preference directly, without the configuration check or the executor, so it
        // answers even before analytics is set up.
        return context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).getString("fcm_token", null);
    }

    public static void setFcmToken(final String token) {
        try {
            if (!isAnalyticsConfigured()) {
                return;
            }
            WorkerHolder workerHolder = getWorkerHolder();
            SafeRunnable task = new SafeRunnable() {
                @Override
                public void runSafely() {
                    Context context = getAppContext();
                    String currentToken = getFcmToken(context);
                    // Re-sending the token already stored neither rewrites the preference nor
                    // posts a refresh.
                    if (!CacheStore.valuesEqual(token, currentToken)) {
                        CacheStore.putString(
                                context.getSharedPreferences("com.galdetor.message",
                                        Context.MODE_PRIVATE),
                                "fcm_token", token);

                        requestRefresh();
                    }
                    if (SphereLog.isDebugEnabled()) {
                        // The full token is written to the verbose log when debug logging is on.
                        SphereLog.verbose("SpherePushMessage", "setFcmToken: " + token);
                    }
                }
            };
            ExecutorService executor = workerHolder.executor;
            if (executor != null) {
                executor.execute(task);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean hasFcmToken() {
        boolean result = false;
        try {
            if (!isAnalyticsConfigured()) {
                return false;
            }
            WorkerHolder workerHolder = getWorkerHolder();
            Callable<Boolean> task = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Context context = getAppContext();
                    String currentToken = getFcmToken(context);
                    // An empty stored string counts as having no token.
                    return currentToken != null && !currentToken.isEmpty();
                }
            };
            ExecutorService executor = workerHolder.executor;
            if (executor != null) {
                // future.get blocks the caller with no timeout until the worker has run the check;
                // a failure or interruption is logged and leaves the result false.
                Future<Boolean> future = executor.submit(task);
                try {
                    result = future.get();
                } catch (Throwable e) {
                    SphereLog.logException(e);
                }
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
        return result;
    }

    // MARK: Handle notification

    @SuppressWarnings("WeakerAccess")
    public static boolean handleMessageReceived(Map<String, String> data) {
        boolean result = false;
        try {
            // Data that do not parse into a payload return false and skip the info log; parsed
            // data are shown, and the show result is returned.
            Payload payload = CacheStore.parsePayload(data);
            if (payload != null) {
                result = CacheStore.showPayload(getAppContext(), payload, data);
                if (SphereLog.isDebugEnabled()) {
                    SphereLog.verbose("SpherePushMessage", "showPushMessage:" + result);
                }
                if (SphereLog.isInfoEnabled()) {
                    SphereLog.info("SpherePushMessage", "handleMessageReceived, data:\n" + data);
                }
            }

            if (SphereLog.isDebugEnabled()) {
                SphereLog.verbose("SpherePushMessage", "handleMessageReceived:" + result);
            }
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean handleNewIntent(Intent intent) {
        boolean result = handleMessageIntent(intent, "onNewIntent");
        if (SphereLog.isDebugEnabled()) {
            SphereLog.verbose("SpherePushMessage", "handleNewIntent:" + result);
        }
        return result;
    }

    // MARK: Extra

    public static boolean isSpherePushMessage(Map<String, String> data) {
        try {
            // Only the presence of the type key is tested, not its value; a null map gives false.
            return data != null && data.containsKey("sphere_analytics_type");
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
        return false;
    }

    // MARK: Internal implementation

    private static final String TAG = "SpherePushMessage";

    /**
     * Shared by every intent in the process and holds only the most recent id, so an alternating
     * sequence A, B, A logs A twice.
     */
    private static String lastMessageId;

    public static Context getAppContext() {
        return getContext();
    }

    public static boolean handleMessageIntent(Intent intent, String tag) {
        boolean result = false;
        try {
            if (intent == null) {
                return false;
            }

            Bundle extras = intent.getExtras();
            if (extras != null) {
                // An intent without the type key is not claimed and returns false without logging.
                result = extras.containsKey("sphere_analytics_type");
            }
            if (!result) {
                return false;
            }
            String messageId = null;
            if (extras != null) {
                messageId = extras.getString("sphere_analytics_id", null);
            }
            // Example: the same notification delivered twice through onNewIntent logs one open. An
            // intent with the type key but no id is still claimed but logs nothing.
            if (messageId != null && !messageId.equals(lastMessageId)) {
                // log the opened notification once per message id
                String testId = null;
                String link = null;
                if (extras != null) {
                    testId = extras.getString("sphere_analytics_test_id", null);
                    link = extras.getString("sphere_analytics_link_aos", null);
                }
                // Compares the app's foreground state now with the state recorded in the payload,
                // which is taken as "bg" when the payload has none.
                String currentState = AppStateHandler.getInstance().inForeground ? "fg" : "bg";
                String appState = null;
                if (extras != null) {
                    appState = extras.getString("sphere_analytics_app_state", null);
                }

                CacheStore.logNotificationOpen(messageId, currentState,
                        appState != null ? appState : "bg", link, testId, tag);

                lastMessageId = messageId;
            }
            if (SphereLog.isInfoEnabled()) {
                SphereLog.info(TAG, "handleMessageIntent, intent:\n" + intent);
            }
            // Returns true for every claimed intent, whether or not this call logged a new open.
            return true;
        } catch (Throwable e) {
            SphereLog.logException(e);
        }
        // If an exception occurs after the type key was found, result is still true, so the intent
        // counts as handled.
        return result;
    }

    private static void postRefresh() {
        // With no identity uploader, a change is stored but triggers no upload.
        if (getPushHandler() == null) {
            return;
        }
        // The pending mark is set before rescheduling, so the delayed runnable sees it when it
        // runs.
        getPushHandler().setPending(true);
        // debounce the upload by one second
        MetaUploader uploader = getPushHandler();
        // Example: three changes within one second remove the earlier posts and leave a single
        // upload, one second after the last change.
        uploader.handler.removeCallbacks(uploader.metaRunnable);
        uploader.handler.postDelayed(uploader.metaRunnable, 1000L);
    }

    // MARK: Accessor

    private static Context getContext() {
        // Throws NullPointerException when no event handler exists; the setters check
        // configuration first, and handleMessageReceived catches it.
        return getAnalyticsHandler().context;
    }

    private static MetaUploader getPushHandler() {
        return getAnalyticsHandler().identityUploader;
    }

    /**
     * Public entry point to the debounced refresh; it is also what every preference change here
     * calls.
     */
    public static void requestRefresh() {
        postRefresh();
    }

    private static EventHandler getAnalyticsHandler() { return SphereAnalytics.getEventHandler(); }

    private static WorkerHolder getWorkerHolder() {
        return WorkerHolder.getInstance();
    }

    private static boolean isAnalyticsConfigured() { return SphereAnalytics.isConfigured(); }
}
