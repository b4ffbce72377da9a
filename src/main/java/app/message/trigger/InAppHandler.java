/*
 * Coordinates in-app messages: it owns the trigger store, fetcher and display, queues a cache load
 * at construction, and listens to app lifecycle changes. On each foreground start it marks a fetch
 * as underway and fetches once the interval has passed. Afterwards it calls checkAndShow, which
 * matches pending events and shows the best triggered campaign. Events logged while a fetch runs
 * or the app is in background are queued in pendingEvents, and going to background clears both
 * event collections. Fetch responses update the campaign cache, and the image cache is emptied
 * when the last campaign disappears.
 */
package app.message.trigger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import app.callbacks.Callback;
import app.analytics.event.AppStateHandler;
import app.task.SafeRunnable;
import app.sdk.base.logging.Logger;
import inapp.message.display.InAppMessageDisplay;
import inapp.message.display.ModalLoadTask;
import app.sdk.message.executor.MessageExecutor;
import app.sdk.message.image.MessageConfig;
import e0.l.c.image.ImageLoader;
import app.message.model.Campaign;
import app.util.CacheStore;
import com.galdetor.message.SpherePushMessage;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class InAppHandler implements Callback, MessageFetcher.ResponseCallback, InAppMessageDisplay.DisplayListener {
    public MessageTrigger store;

    public MessageFetcher fetcher;

    public InAppMessageDisplay display;

    public final MessageExecutor executors;

    public final AppStateHandler appState;

    public Context context;

    public MessageConfig config;

    /**
     * Wall-clock time of the last fetch check in ms; the initial 0 makes the first foreground
     * start exceed any interval.
     */
    public long lastCheckTime;

    public MessageTrigger.EventRecord activeEvent; // active campaign event

    /**
     * True from a foreground start until the fetch task's runFinally; while true, logEvent only
     * queues events.
     */
    public boolean fetching;

    public InAppHandler(Context context) {
        this.context = context;
        this.executors = MessageExecutor.getInstance();
        this.appState = AppStateHandler.getInstance();

        this.store = new MessageTrigger(context);
        this.fetcher = new MessageFetcher(context);
        this.display = new InAppMessageDisplay(context, this);

        this.config = MessageConfig.getInstance();

        this.lastCheckTime = 0;
        this.fetching = false;
        // Field initializers run before this constructor body, so lifecycleListener is already set
        // here and is registered under a fixed key.
        if (lifecycleListener != null) {
            this.appState.listeners.put("IAMessageHandler", lifecycleListener);
        }

        // Queued on the primary executor, which fetch and event tasks also use; if that executor
        // is null the cache is never loaded.
        CacheLoader task = new CacheLoader(this);
        ExecutorService executor = this.executors.primaryExecutor;
        if (executor != null) {
            executor.execute(task);
        }
    }

    /**
     * Locking on the handler keeps matching and selection from concurrent tasks from interleaving;
     * tryShowMessage runs only when matchEvents reports a match.
     */
    public static void checkAndShow(InAppHandler handler) {
        synchronized (handler) {
            if (handler.store.matchEvents()) {
                handler.tryShowMessage();
            }
        }
    }

    /**
     * fetch -> nonBlocking io (=> NETWORK_ON_MAIN_THREAD_EXCEPTION)
     * (1) fetch start -> fetching = true
     * (2) event -> add to pending list
     * (3) fetch end -> process pending event
     */
    public AppStateHandler.AppStateListener lifecycleListener = new AppStateHandler.AppStateListener() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                if (activity != null) {
                    Intent i = activity.getIntent();
                    SpherePushMessage.handleMessageIntent(i, "onCreate");
                }
            } catch (Throwable tx) {
                Logger.logException(tx);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onBackground() {
            // clear pending message data when the app is moved to background state.
            store.triggeredEvents.clear();
            store.pendingEvents.clear();
        }

        @Override
        public void onForeground(Activity activity) {
            // Set on the calling thread before the task is queued, so events logged from now on
            // are queued instead of selected.
            fetching = true;
            SafeRunnable task = new SafeRunnable() {

                @Override
                public void runSafely() {
                    long ts = System.currentTimeMillis();
                    // Example: a fetchInterval of 3600 seconds gives 3,600,000 ms, and with
                    // lastCheckTime 0 any current time exceeds it.
                    long fetchInterval = fetcher.fetchInterval * DateUtils.SECOND_IN_MILLIS;
                    long elapsed = ts - lastCheckTime;

                    if (Logger.isDebugEnabled()) {
                        String msg = new StringBuilder()
                                .append("fetchInterval(sec):").append(fetchInterval/DateUtils.SECOND_IN_MILLIS)
                                .append(" elapsed(sec):").append(elapsed/DateUtils.SECOND_IN_MILLIS)
                                .toString();
                        Logger.debug("IAMessageHandler", msg);
                    }

                    // A current time earlier than lastCheckTime means the clock moved back, which
                    // also forces a check; lastCheckTime is updated even when a fetch is already
                    // running and none is started.
                    if (elapsed > fetchInterval || ts < lastCheckTime) {
                        lastCheckTime = ts;
                        if (!fetcher.running) {
                            fetcher.process(context, InAppHandler.this);
                        }
                    }
                }

                @Override
                public void runFinally() {
                    // Runs whether or not a fetch happened, so events queued since the foreground
                    // start are matched here.
                    fetching = false;
                    InAppHandler.checkAndShow(InAppHandler.this);
                }
            };
            ExecutorService executor = executors.primaryExecutor;
            if (executor != null) {
                executor.execute(task);
            }

            if (activity != null) {
                Intent i = activity.getIntent();
                SpherePushMessage.handleMessageIntent(i, "onForeground");
            }
        }
    };

    @Override
    public boolean handleResponse(String json, boolean modified) {
        boolean success = false;
        try {
            Logger.verbose("IAMessageHandler", "In-App Message fetched. Modified:" + modified);

            // An unmodified response leaves success false, so the fetcher keeps its stored
            // Last-Modified value.
            if (modified) {
                // the cache is updated
                if (json != null) {
                    int count = this.store.campaignCount();
                    success = this.store.updateCache(json);
                    // Only a drop from some campaigns to none empties the image cache, e.g. 3
                    // before and 0 after; 0 before and 0 after leaves the files alone.
                    if (count > 0 && this.store.campaignCount() == 0) {
                        // clear image cache
                        ImageLoader cache = this.display.imageCache;
                        try {
                            File[] files = cache.getCacheDir().listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    file.delete();
                                }
                            }
                        } catch (Throwable tx) {
                            Logger.logException(tx);
                        }
                    }
                }
            }
        } catch (Throwable tx) {
            Logger.logException(tx);
        }
        return success;
    }

    public void logEvent(final String event, final long time) {
        // Null events and names starting with '@' are neither queued nor matched, only logged as
        // skipped.
        if (event != null && !event.startsWith("@")) {
            SafeRunnable task = new SafeRunnable() {

                @Override
                public void runSafely() {
                    if (Logger.isInfoEnabled()) {
                        String desc = new StringBuilder()
                                .append("onEventLogged(").append(event).append("): ").append(CacheStore.formatTime(time))
                                .toString();
                        Logger.info("IAMessageHandler", desc);
                    }

                    // record the session start time
                    if ("#session".equals(event)) {
                        Logger.info("IAMessageHandler", "new session time");
                        // The session time is kept in memory and also persisted under session_time
                        // in the message preferences.
                        store.sessionTime = time; // "last app open" time
                        CacheStore.putLong(store.context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE),
                                "session_time", time);
                    }

                    // Selection runs only in foreground with no fetch underway; otherwise the
                    // event waits for the fetch task's runFinally.
                    boolean canSelect = (appState.inForeground && !fetching);
                    if (canSelect) { // Message Selection
                        // With no campaigns, or a message already active, the event is dropped
                        // rather than queued.
                        if (store.campaignCount() > 0 && !display.isActive()) {
                            Logger.debug("IAMessageTrigger", "addPendingEvent");
                            store.pendingEvents.add(new MessageTrigger.EventRecord(event, time, null));
                            InAppHandler.checkAndShow(InAppHandler.this);
                        }
                    } else {    // QUEUEING
                        Logger.debug("IAMessageTrigger", "addPendingEvent");
                        store.pendingEvents.add(new MessageTrigger.EventRecord(event, time, null));
                    }
                }
            };
            ExecutorService executor = executors.primaryExecutor;
            if (executor != null) {
                executor.execute(task);
            }
        } else {
            Logger.debug("IAMessageHandler", "skip event:" + event);
        }
    }

    public final boolean tryShowMessage() {
        boolean scheduled = false;

        // already show a In-App message
        if (this.display.isActive()) {
            return false;
        }

        // select a message to show based on priority: lower priority value first, then larger timestamp
        Campaign message = null;
        // Example: triggered campaigns with (priority, timestamp) of (2,100), (1,50) and (1,80)
        // yield (1,80). Equal priority and timestamp keep the one iterated first, and an id with
        // no stored campaign never replaces an earlier choice.
        if (!this.store.triggeredEvents.isEmpty() && !this.store.campaigns.isEmpty()) {
            for (String campaignId : this.store.triggeredEvents.keySet()) {
                Campaign candidate = this.store.campaigns.get(campaignId);
                if (message != null) {
                    if (candidate == null) {
                        continue;
                    }
                    if (candidate.priority >= message.priority
                            && (candidate.priority != message.priority || candidate.timestamp <= message.timestamp)) {
                        continue;
                    }
                }
                message = candidate;
            }
        }

        if (message != null) {
            // save the active event
            this.activeEvent = this.store.triggeredEvents.get(message.id);
            this.source = this.activeEvent != null ? this.activeEvent.event : null;
            this.store.triggeredEvents.clear();
            this.store.pendingEvents.clear();

            // checking the network
            boolean hasNetwork = CacheStore.isNetworkAvailable(this.context);
            if (hasNetwork) {
                // Activity is used to show the In-App message
                Activity activity = this.appState.getCurrentActivity();
                boolean inAppMessageReady = (activity != null && this.appState.inForeground);
                if (inAppMessageReady) {
                    Logger.info("IAMessageHandler", "show triggered message");

                    InAppMessageDisplay display = this.display;
                    boolean success;
                    // scheduled becomes true only when the load task is posted; what happens later
                    // on the UI thread does not affect the return value.
                    if (message.content == null) {
                        Logger.error("IAMessageDisplay", "invalid param");
                        success = false;
                    } else if (!display.isActive()) {
                        // pending is set on this thread before the load task is posted to the
                        // activity's UI thread.
                        display.pending = true;
                        activity.runOnUiThread(new ModalLoadTask(display, activity, message));
                        success = true;
                    } else {
                        success = false;
                    }
                    scheduled = success;
                }
            } else {
                Logger.error("IAMessageHandler", "Network is not available.");
            }
        }

        return scheduled;
    }

    @Override
    public void onDisplayError(Campaign message, String error) {
        try {
            Logger.fatal("IAMessageHandler", "In-App Message display error. Campaign Name:"
                    + (message != null ? message.name : null));
            Logger.fatal("IAMessageHandler", "Error message:" + error);
        } catch (Throwable tx) {
            Logger.logException(tx);
        }
    }

    /** Event that triggered the message on screen, sent with its shown and clicked tracking. */
    public String source;

    /** Main-thread handler for delayed work of the message views. */
    public final android.os.Handler scheduler = new android.os.Handler(android.os.Looper.getMainLooper());
}
