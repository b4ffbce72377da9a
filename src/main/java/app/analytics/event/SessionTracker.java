/*
 * Restores the analytics session from the session preferences. When a session ends, it bundles all
 * stored events with session, common, device and user property data into one payload for the event
 * store. SessionState mirrors six preference keys: load reads them with defaults and save writes
 * them back, so a changed field outlives the process only after save. The constructor reads
 * recorder.context, so the recorder must have its context before a SessionTracker is built.
 */
package app.analytics.event;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sdk.core.logging.SdkLog;
import app.storage.SessionStorage;
import app.util.CacheStore;

/**
 * The app session of the analytics SDK: the current session (kept in the session preferences so
 * it outlives the process), whether the app is in foreground, and the hand-over of a session's
 * events to the uploader when the session ends.
 */
public class SessionTracker {
    public final EventRecorder recorder;
    public final Context context;
    public SessionState currentSession;
    public boolean foreground = false;
    /** Install / update is checked once, on the first foreground of the process. */
    public boolean needsInstallCheck = true;

    public SessionTracker(EventRecorder recorder) {
        this.recorder = recorder;
        this.context = recorder.context;
        // A fresh install has no stored keys, so the session starts with a null sessionId, zero
        // counts and times, and alive false.
        this.currentSession = SessionState.load(new SessionStorage(recorder.context).preferences);
    }

    /**
     * Ends the session at endTime: the events stored so far go to the uploader as one payload,
     * with the session, device and user property data, and leave the event store once the uploader
     * has them.
     */
    public void endSession(SessionState session, long endTime) {
        try {
            JSONArray events = recorder.storage.readPayloads(0);
            // A session without events sends nothing, and this method then writes nothing at all.
            if (events.length() == 0) {
                return;
            }
            JSONObject payload = new JSONObject();
            CacheStore.put(payload, "sessionId", session.sessionId);
            CacheStore.put(payload, "sessionCount", session.sessionCount);
            CacheStore.put(payload, "sessionStartTime", session.sessionStartTime);
            CacheStore.put(payload, "foregroundStartTime", session.foregroundStartTime);
            CacheStore.put(payload, "endTime", endTime);
            CacheStore.putCommonInfo(payload);
            CacheStore.putDeviceData(context, payload);
            // User properties are taken as they are when the session ends, not as they were when
            // each event happened.
            CacheStore.put(payload, "userProperties", recorder.propertyStore.userProperties);
            CacheStore.put(payload, "events", events);
            // The raw events are deleted only when saveEvent reports success; otherwise they stay
            // in storage for a later call.
            if (recorder.eventStore.saveEvent(CacheStore.toBytes(payload))) {
                recorder.storage.deleteAll();
            }
        } catch (Throwable t) {
            // Any throwable is logged and goes no further, so the caller cannot tell whether the
            // payload was stored.
            SdkLog.logException(t);
        }
    }

    /**
     * Each field maps to one preference key, and load and save must keep the same key names.
     */
    public static class SessionState {
        public final SharedPreferences preferences;
        public String sessionId;
        public long sessionCount;
        public long sessionStartTime;
        public long foregroundStartTime;
        public long endTime;
        public boolean alive;

        public SessionState(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public static SessionState load(SharedPreferences preferences) {
            SessionState session = new SessionState(preferences);
            session.sessionId = preferences.getString("session_id", null);
            session.sessionCount = preferences.getLong("session_count", 0L);
            session.sessionStartTime = preferences.getLong("session_start_time", 0L);
            session.foregroundStartTime = preferences.getLong("foreground_start_time", 0L);
            session.endTime = preferences.getLong("end_time", 0L);
            session.alive = preferences.getBoolean("alive", false);
            return session;
        }

        public static void save(SessionState session) {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            session.preferences.edit()
                    .putString("session_id", session.sessionId)
                    .putLong("session_count", session.sessionCount)
                    .putLong("session_start_time", session.sessionStartTime)
                    .putLong("foreground_start_time", session.foregroundStartTime)
                    .putLong("end_time", session.endTime)
                    .putBoolean("alive", session.alive)
                    .apply();
        }
    }
}
