/*
 * Coordinates the analytics pipeline by owning the user property store, the event uploader, the
 * event recorder, the session tracker and the identity uploader, which it wires together in its
 * constructor. App-state callbacks build TimedTasks and queue them on the inherited executor.
 * Foreground work records install or update events, decides whether a new session starts, records
 * #session and #foreground, then requests uploads. Background work refreshes attribution ids, ends
 * the session and requests uploads. The static helpers endSessionAndFlush and uploadPendingEvents
 * are shared with the task classes, and a task is silently dropped whenever the executor is null.
 */
package app.analytics.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.galdetor.analytics.ParamBuilder;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import app.sdk.analytics.config.SdkConfig;
import app.http.RequestRunnable;
import app.logging.AndroidUtils;
import app.sdk.core.logging.SdkLog;
import app.storage.UserProperties;
import app.task.AdIdentifier;
import app.task.TaskHandler;
import app.task.TimedTask;
import app.util.CacheStore;

public class EventHandler extends TaskHandler {
    public final Context context;
    public final AppStateHandler settings;
    public final UserProperties propertyStore;
    public final EventUploader eventStore;
    public final EventRecorder eventRecorder;
    public final MetaUploader identityUploader;
    public final SessionTracker sessionTracker;

    /**
     * Construction order matters: the recorder needs the uploader and the property store, the
     * session tracker needs the recorder, and the identity uploader needs the property store. The
     * listener is put into the settings' listeners under the key "EventHandler" last of all.
     */
    public EventHandler(Context context) {
        this.context = context;
        this.settings = AppStateHandler.getInstance();
        this.propertyStore = new UserProperties(context);
        this.eventStore = new EventUploader(context);
        this.eventRecorder = new EventRecorder(context, this.eventStore, this.propertyStore);
        this.sessionTracker = new SessionTracker(this.eventRecorder);
        this.identityUploader = new MetaUploader(context, this.propertyStore);
        AppStateHandler.AppStateListener listener = this.activityListener;
        if (listener != null) {
            this.settings.listeners.put("EventHandler", listener);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it. Each callback only builds a task, and the session and storage work
     * then runs on the executor rather than on the calling thread.
     */
    public AppStateHandler.AppStateListener activityListener = new AppStateHandler.AppStateListener() {
        @Override
        public void onForeground(final Activity activity) {
            // The timestamp supplied to handle is used for every event and every session field set
            // below.
            TimedTask task = new TimedTask() {
                @Override
                public void handle(long timestamp) {
                    SessionTracker.SessionState session = sessionTracker.currentSession;

                    // Record app install or update
                    if (sessionTracker.needsInstallCheck) {
                        // The flag is cleared before the check so later foregrounds do not repeat
                        // it, even if the check throws.
                        sessionTracker.needsInstallCheck = false;
                        Context trackerContext = sessionTracker.context;
                        boolean installed;
                        try {
                            // A stored install_time of 0, which is also the default when the key
                            // is missing, means no install was recorded yet, so this run is
                            // treated as a first launch.
                            if (trackerContext.getSharedPreferences("com.galdetor.analytics", 0).getLong("install_time", 0L) == 0L) {
                                long installTime;
                                // A non-positive timestamp is replaced by 1 so that the stored
                                // install_time is non-zero and this first-launch branch is not
                                // taken again.
                                if (timestamp <= 0L) {
                                    SdkLog.error("SessionTracker", "Invalid install time");
                                    installTime = 1L;
                                } else {
                                    installTime = timestamp;
                                }
                                CacheStore.putLong(trackerContext.getSharedPreferences("com.galdetor.analytics", 0), "install_time", installTime);
                                long versionCode = AndroidUtils.getVersionCode(trackerContext);
                                // The version code is stored at install time so a later launch can
                                // compare against it to detect an update.
                                CacheStore.putLong(trackerContext.getSharedPreferences("com.galdetor.analytics", 0), "version_code", versionCode);
                                sessionTracker.recorder.recordEvent("#appInstall", timestamp,
                                        ParamBuilder.builder().setParam("installAppVer", AndroidUtils.getVersionName(trackerContext)).build());
                                installed = true;
                            } else {
                                installed = false;
                            }
                        } catch (Exception e) {
                            SdkLog.logException(e);
                            installed = false;
                        }
                        // Also runs when the install check threw, so a failure there still falls
                        // through to update detection.
                        if (!installed) {
                            Context updateContext = sessionTracker.context;
                            try {
                                long versionCode = AndroidUtils.getVersionCode(updateContext);
                                // Any difference counts, including a lower code; the new code is
                                // stored before #appUpdate is recorded, so each version change is
                                // reported once.
                                if (versionCode != updateContext.getSharedPreferences("com.galdetor.analytics", 0).getLong("version_code", 0L)) {
                                    CacheStore.putLong(updateContext.getSharedPreferences("com.galdetor.analytics", 0), "version_code", versionCode);
                                    sessionTracker.recorder.recordEvent("#appUpdate", timestamp,
                                            ParamBuilder.builder().setParam("updateAppVer", AndroidUtils.getVersionName(updateContext)).build());
                                }
                            } catch (Exception e) {
                                SdkLog.logException(e);
                            }
                        }
                    }

                    // Such a session is closed using its stored endTime rather than the current
                    // timestamp.
                    if (!sessionTracker.foreground && session.alive) {
                        // Previous session was not ended
                        sessionTracker.endSession(session, session.endTime);
                    }

                    // In this case, we do not consider the time zone
                    long expireTime = SdkConfig.getInstance().sessionTimeout;
                    // Example with a sessionTimeout of 30000: an endTime of 100000 and a timestamp
                    // of 140000 give a gap of 40000, which is at least the timeout, so a new
                    // session starts.
                    long lastAccessTime = timestamp - session.endTime;
                    boolean newSession = lastAccessTime >= expireTime;
                    // A negative gap means the clock is now earlier than endTime, and it forces a
                    // new session.
                    if (lastAccessTime < 0) {
                        SdkLog.error("SessionTracker", "isSessionTimeout, Invalid session time. endTime:" + session.endTime + " current:" + timestamp);
                        // Time changed
                        newSession = true;
                    }
                    if (newSession) {
                        SdkLog.info("SessionTracker", "Session timeout by expire time: " + lastAccessTime);
                    } else {
                        // Otherwise the session also ends when the day index changes, where the
                        // index is the time divided by the milliseconds in a day. Example: a start
                        // of 86399000 is day 0 and a timestamp of 86401000 is day 1, so a new
                        // session starts only two seconds later.
                        long start = session.sessionStartTime / 86400000L;
                        long end = timestamp / 86400000L;
                        newSession = start != end;
                        if (newSession) {
                            SdkLog.info("SessionTracker", "Session timeout by One Day, previous:" + start + ", current:" + end);
                        }
                    }

                    if (newSession) {
                        // A new session gets a fresh id, a higher count and a new start time in
                        // memory before #session is recorded; these are saved below together with
                        // endTime.
                        session.sessionId = CacheStore.generateSessionId();
                        session.sessionCount += 1;
                        session.sessionStartTime = timestamp;

                        // First event of session
                        try {
                            sessionTracker.recorder.recordEvent("#session", timestamp, null);
                        } catch (Exception e) {
                            SdkLog.logException(e);
                        }

                        if (!session.alive) {
                            SdkLog.verbose("SessionTracker", "Start App Session");
                        }
                    } else if (!session.alive) {
                        SdkLog.verbose("SessionTracker", "Resume App Session");
                    }

                    // foregroundStartTime changes only on the switch into foreground, not on
                    // repeated foreground callbacks.
                    if (!sessionTracker.foreground) {
                        // First event of state
                        session.foregroundStartTime = timestamp;
                    }
                    // endTime is moved to now and the state is saved before #foreground is
                    // recorded, so the saved session reflects this foreground even if recording
                    // throws.
                    session.endTime = timestamp;
                    session.alive = true;
                    SessionTracker.SessionState.save(session);

                    sessionTracker.foreground = true;

                    // First event of state
                    try {
                        sessionTracker.recorder.recordEvent("#foreground", timestamp, null);
                    } catch (Exception e) {
                        SdkLog.logException(e);
                    }
                    // Each foreground switch ends by requesting uploads of pending identity data
                    // and events.
                    uploadPendingEvents(EventHandler.this);
                }
            };
            ExecutorService executor = EventHandler.this.executor;
            if (executor != null) {
                executor.execute(task);
            }
        }

        @Override
        public void onBackground() {
            TimedTask task = new TimedTask() {
                @Override
                public void handle(long timestamp) {
                    // Attribution ids are counted before and after the updater is asked to refresh
                    // them, and comparing the two counts shows whether the refresh changed
                    // anything.
                    int beforeAttributionCount = 0;
                    try {
                        SdkConfig config = SdkConfig.getInstance();
                        if (config.attributionUpdater != null) {
                            JSONObject attributionJson = CacheStore.getAttributionIds(EventHandler.this.context);
                            if (attributionJson != null) {
                                beforeAttributionCount = attributionJson.length();
                            }
                            config.attributionUpdater.updateAttributionId();
                            attributionJson = CacheStore.getAttributionIds(EventHandler.this.context);
                            int afterAttributionCount = 0;
                            if (attributionJson != null) {
                                afterAttributionCount = attributionJson.length();
                            }
                            // Once any attribution id exists, the updater is dropped and is not
                            // called on later backgrounds, and identity is uploaded again only
                            // when the count changed. Example: 0 before and 1 after clears the
                            // updater and triggers the upload.
                            if (beforeAttributionCount > 0 || afterAttributionCount > 0) {
                                config.attributionUpdater = null;
                                if (beforeAttributionCount != afterAttributionCount) {
                                    if (identityUploader != null) {
                                        // 광고 아이디가 있다면
                                        if (AdIdentifier.getInstance().getAdid(identityUploader.context) != null) {
                                            identityUploader.upload(true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        SdkLog.logException(t);
                    }

                    SessionTracker.SessionState session = sessionTracker.currentSession;
                    // A session that is not alive was already ended, so only an error is logged;
                    // endTime and alive are still set below.
                    if (session.alive) {
                        sessionTracker.endSession(session, timestamp);
                        SdkLog.verbose("SessionTracker", "End App Session");
                    } else {
                        SdkLog.error("SessionTracker", "endForegroundSession, session is not alive.");
                    }
                    // endTime is set to the background time in both branches, so the next
                    // onForeground measures its timeout gap from this point.
                    session.endTime = timestamp;
                    session.alive = false;
                    SessionTracker.SessionState.save(session);
                    // Clearing foreground lets the next onForeground set foregroundStartTime and
                    // makes EventLogTask and SessionEndUpdateTask skip their endTime refresh.
                    sessionTracker.foreground = false;
                    uploadPendingEvents(EventHandler.this);
                }
            };
            ExecutorService executor = EventHandler.this.executor;
            if (executor != null) {
                executor.execute(task);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            try {
                if (SdkLog.isDebugEnabled())
                    SdkLog.debug("EventHandler", "onActivityCreated: " + (activity != null ? activity.getClass().getSimpleName() : null));

                final AppStateHandler settings = EventHandler.this.settings;
                // A deep link is handled only when an activity is created while the app state is
                // not in foreground and its intent has the VIEW action; the intent data, which may
                // be null, goes to DeepLinkTask.
                if (!settings.inForeground) {
                    if (activity != null) {
                        final Intent intent = activity.getIntent();
                        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                            Uri data = intent.getData();
                            DeepLinkTask task = new DeepLinkTask(EventHandler.this, data);
                            ExecutorService executor = EventHandler.this.executor;
                            if (executor != null) {
                                executor.execute(task);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                SdkLog.logException(t);
            }
        }
    };

    /**
     * Ends the current session at timestamp and saves it, but only when the tracker is in
     * foreground and at least one event is waiting, counting both stored events and events still
     * in the buffer. It returns whether the session was ended and starts no upload itself.
     */
    public static boolean endSessionAndFlush(final EventHandler handler, long timestamp) {
        int count = handler.eventRecorder.storage.getStoredCount() + handler.eventRecorder.eventBuffer.size();
        boolean sent = false;
        if (count > 0 && handler.sessionTracker.foreground) {
            SessionTracker.SessionState session = handler.sessionTracker.currentSession;

            sent = true;
            handler.sessionTracker.endSession(session, timestamp);
            SessionTracker.SessionState.save(session);
        }
        return sent;
    }

    /**
     * Starts an identity upload and an event upload, each guarded by its uploader's running flag,
     * which is set before the request is queued. Returns false only when no event upload was
     * requested; the identity branch does not affect the result.
     */
    public static boolean uploadPendingEvents(EventHandler handler) {
        boolean flushed = true;
        MetaUploader identityUploader = handler.identityUploader;
        // Identity data is sent only when metaUpdated is set and running is false.
        if (identityUploader != null && !identityUploader.running && identityUploader.metaUpdated) {
            Context uploaderContext = identityUploader.context;
            identityUploader.running = true;
            RequestRunnable request = new RequestRunnable(identityUploader, uploaderContext, null, null);
            ExecutorService executor = identityUploader.executor;
            if (executor != null) {
                executor.execute(request);
            }
        }
        EventUploader eventStore = handler.eventStore;
        // Events are requested only when no event upload is running and pendingCount is positive;
        // otherwise the method returns false.
        if (!eventStore.running && eventStore.pendingCount() > 0) {
            SdkLog.verbose("EventHandler", "Request to upload events.");
            eventStore.running = true;
            RequestRunnable request = new RequestRunnable(eventStore, handler.context, null, null);
            ExecutorService executor = eventStore.executor;
            if (executor != null) {
                executor.execute(request);
            }
        } else {
            flushed = false;
        }
        return flushed;
    }

    /**
     * Adds or overwrites the id-to-serviceName entry in the stored attribution JSON and writes it
     * back under "attribution_id". JSONObject.put with a null serviceName removes the id instead,
     * which can leave the object empty; in that case the stored key is deleted rather than saved
     * as {}.
     */
    public void setAttributionId(String id, String serviceName) {
        try {
            JSONObject attrIds = CacheStore.getAttributionIds(this.context);
            if (attrIds == null) {
                attrIds = new JSONObject();
            }
            attrIds.put(id, serviceName);
            try {
                if (attrIds.length() > 0) {
                    CacheStore.putString(this.context.getSharedPreferences("com.galdetor.analytics", 0), "attribution_id", attrIds.toString());
                } else {
                    SharedPreferences preferences = this.context.getSharedPreferences("com.galdetor.analytics", 0);
                    try {
                        preferences.edit().remove("attribution_id").apply();
                    } catch (Throwable t) {
                        SdkLog.logException(t);
                    }
                }
            } catch (Throwable t) {
                SdkLog.logException(t);
            }
            if (SdkLog.isFatalEnabled()) {
                SdkLog.verbose("EventHandler", "Set attribution id: (" + id + ", " + serviceName + ")");
            }
        } catch (Throwable t) {
            SdkLog.logException(t);
        }
    }

    public void logEvent(String name, JSONObject param) {
        // Names rejected by CacheStore.isValidName never create a task; valid events are recorded
        // later on the executor with that task's timestamp.
        if (CacheStore.isValidName("Event", name)) {
            EventLogTask task = new EventLogTask(this, name, param);
            ExecutorService executor = this.executor;
            if (executor != null) {
                executor.execute(task);
            }
        }
    }

    public final boolean isValidUserPropertyName(String name) {
        // Because && binds tighter than ||, a name starting with "sap" skips isValidName, but any
        // non-null accepted name is still limited to 40 characters. Example: a 41-character name
        // starting with "sap" passes the first test and is then rejected by the length check.
        if (name != null && name.startsWith("sap") || CacheStore.isValidName("UserProperty", name)) {
            if (name != null && name.length() > 40) {
                SdkLog.fatal("EventHandler", "Property name can be up to 40 characters long. Name: " + name);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

}
