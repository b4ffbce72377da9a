/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped, and forwards each lifecycle callback to listeners held under string keys.
 * onActivityStarted raises the count and cancels any pending background task. On the first start
 * after the app has been in the background, it also sends onForeground before the per-activity
 * callback. onActivityStopped lowers the count; at zero it schedules backgroundTask on the main
 * looper after backgroundDelayMs, so if another activity starts within that window no
 * background/foreground pair is reported. Writes to the weakly held current activity happen inside
 * synchronized(this) blocks, and reads go through a synchronized getter. Each listener call is
 * wrapped so a throwing listener is logged and the others still run.
 */
package app.analytics.event;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import sdk.analytics.base.logging.AnalyticsLog;
import sdk.util.text.builder.Strings;

/**
 * API level 14 is where Application.ActivityLifecycleCallbacks became available.
 */
@TargetApi(14)
public class AppStateHandler implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Subclasses must implement onBackground and onForeground; every lifecycle method defaults to
     * a no-op, so a listener overrides only what it needs.
     */
    public static abstract class AppStateListener implements android.app.Application.ActivityLifecycleCallbacks {
        public abstract void onBackground();
        public abstract void onForeground(Activity activity);

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override
        public void onActivityDestroyed(Activity activity) { }
        @Override
        public void onActivityPaused(Activity activity) { }
        @Override
        public void onActivityResumed(Activity activity) { }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override
        public void onActivityStarted(Activity activity) { }
        @Override
        public void onActivityStopped(Activity activity) { }
    }

    /**
     * Runs once the last activity has stopped, either posted with a delay or called directly. If
     * an activity has started again (count above zero), it logs an error and leaves inForeground
     * untouched. Otherwise it clears the flag before notifying, so the next start fires
     * onForeground again.
     */
    public Runnable backgroundTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (activityCount > 0) {
                    AnalyticsLog.error("AppStateHandler", "Activity count is not zero.");
                    return;
                }
                logState("onBackground", getCurrentActivity());
                inForeground = false;
                for (AppStateListener l: listeners.values()) {
                    if (l != null) {
                        try {
                            l.onBackground();
                        } catch (Throwable e) {
                            AnalyticsLog.logException(e);
                        }
                    }
                }
            } catch (Throwable e) {
                AnalyticsLog.logException(e);
            }
        }
    };

    /**
     * Volatile together with the double-checked lock in getInstance, so concurrent first calls
     * still create only one instance.
     */
    public static volatile AppStateHandler instance;
    public static AppStateHandler getInstance() {
        if (instance == null) {
            synchronized (AppStateHandler.class) {
                if (instance == null) {
                    instance = new AppStateHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so the delayed background task runs on the main thread.
     * removeCallbacks with the same Runnable instance cancels a pending post.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order fixes the order in which listeners are notified; each key holds one listener
     * and null values are skipped by every loop.
     */
    public final LinkedHashMap<String, AppStateListener> listeners = new LinkedHashMap<>();

    public boolean inForeground = false;
    /**
     * Example: A starts (1), B starts (2), A stops (1), so the app is still in the foreground;
     * only reaching 0 schedules the background task.
     */
    public int activityCount = 0;
    /**
     * A weak reference, so tracking the current activity does not keep it from being
     * garbage-collected; null means none is set.
     */
    public WeakReference<Activity> currentActivity = null;
    /**
     * Grace period before reporting background; zero or a negative value runs backgroundTask at
     * once in onActivityStopped.
     */
    public long backgroundDelayMs = 500L;

    /**
     * Returns null both when no activity was set and when the referenced activity has been
     * collected.
     */
    public synchronized Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = this.currentActivity;
        return weakReference != null ? weakReference.get() : null;
    }

    /**
     * The message is built only when debug logging is enabled, so the string work is skipped
     * otherwise.
     */
    public final void logState(String s, Activity activity) {
        if (AnalyticsLog.isDebugEnabled()) {
            AnalyticsLog.debug("AppStateHandler", Strings.concatBuilder(s, ":").append(activity != null ? activity.getClass().getSimpleName() : null).toString());
        }
    }

    /**
     * Not synchronized itself; every caller in this class invokes it inside synchronized(this).
     */
    public final void setCurrentActivity(Activity activity) {
        if (activity != null) {
            this.currentActivity = new WeakReference<>(activity);
        } else {
            this.currentActivity = null;
        }
        logState("setCurrentActivity", getCurrentActivity());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            logState("onActivityCreated", activity);
            // The new activity becomes current before listeners receive onActivityCreated.
            synchronized (this) {
                setCurrentActivity(activity);
            }
            for (AppStateListener l : listeners.values()) {
                if (l != null) {
                    try {
                        l.onActivityCreated(activity, savedInstanceState);
                    } catch (Throwable th) {
                        AnalyticsLog.logException(th);
                    }
                }
            }
        } catch (Throwable th2) {
            AnalyticsLog.logException(th2);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            logState("onActivityDestroyed", activity);
            for (AppStateListener l : listeners.values()) {
                if (l != null) {
                    try {
                        l.onActivityDestroyed(activity);
                    } catch (Throwable th) {
                        AnalyticsLog.logException(th);
                    }
                }
            }
            // Listeners are notified first. The reference is cleared only if the destroyed
            // activity is still current, so destroying an older activity keeps a newer one
            // current.
            synchronized (this) {
                if (activity == getCurrentActivity()) {
                    setCurrentActivity(null);
                }
            }
        } catch (Throwable th2) {
            AnalyticsLog.logException(th2);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            logState("onActivityPaused", activity);
            for (AppStateListener l : listeners.values()) {
                if (l != null) {
                    try {
                        l.onActivityPaused(activity);
                    } catch (Throwable th) {
                        AnalyticsLog.logException(th);
                    }
                }
            }
        } catch (Throwable th2) {
            AnalyticsLog.logException(th2);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            logState("onActivityResumed", activity);
            for (AppStateListener l : listeners.values()) {
                if (l != null) {
                    try {
                        l.onActivityResumed(activity);
                    } catch (Throwable th) {
                        AnalyticsLog.logException(th);
                    }
                }
            }
        } catch (Throwable th2) {
            AnalyticsLog.logException(th2);
        }
    }

    /**
     * Save-instance-state is not forwarded to listeners.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            logState("onActivityStarted", activity);
            synchronized (this) {
                if (activity != getCurrentActivity()) {
                    setCurrentActivity(activity);
                }
            }
            // Example: A stops (count 0) and the task is posted for 500 ms; B starts 200 ms later,
            // so the count becomes 1, the post is removed and inForeground stays true, meaning no
            // onForeground is sent.
            activityCount++;
            mainHandler.removeCallbacks(backgroundTask);
            if (!inForeground) {
                logState("onForeground", activity);
                inForeground = true;
                for (AppStateListener l : listeners.values()) {
                    if (l != null) {
                        try {
                            l.onForeground(activity);
                        } catch (Throwable th) {
                            AnalyticsLog.logException(th);
                        }
                    }
                }
            }
            // Runs after onForeground, so listeners see the app as foreground before the
            // per-activity start.
            for (AppStateListener l : listeners.values()) {
                if (l != null) {
                    try {
                        l.onActivityStarted(activity);
                    } catch (Throwable th) {
                        AnalyticsLog.logException(th);
                    }
                }
            }
        } catch (Throwable th2) {
            AnalyticsLog.logException(th2);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            logState("onActivityStopped", activity);
            activityCount--;
            for (AppStateListener l : listeners.values()) {
                if (l != null) {
                    try {
                        l.onActivityStopped(activity);
                    } catch (Throwable th) {
                        AnalyticsLog.logException(th);
                    }
                }
            }
            // Any earlier post is removed first, so at most one background task is ever pending.
            if (activityCount == 0) {
                mainHandler.removeCallbacks(backgroundTask);
                if (backgroundDelayMs > 0) {
                    AnalyticsLog.debug("AppStateHandler", "Background handler, delay:" + backgroundDelayMs);
                    mainHandler.postDelayed(backgroundTask, backgroundDelayMs);
                } else {
                    backgroundTask.run();
                }
            }
        } catch (Throwable th2) {
            AnalyticsLog.logException(th2);
        }
    }
}
