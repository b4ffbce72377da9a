/*
 * Turns an event name, a timestamp and optional parameters into a JSON record and adds it to a
 * PendingQueue created over EventStore with the argument 100. After a successful add it notifies
 * uploadListener, which is cast to InAppHandler. Failures are logged and reported through a false
 * result rather than thrown.
 */
package app.analytics.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.Callback;
import app.sdk.core.logging.SdkLog;
import app.message.trigger.InAppHandler;
import app.analytics.store.EventStore;
import app.analytics.store.PendingQueue;
import app.storage.UserProperties;

public class EventRecorder {
    /**
     * Adds to this queue synchronize on the queue object itself.
     */
    public final PendingQueue<JSONObject> eventBuffer;
    public Context context;
    public EventStore storage;
    public EventUploader eventStore;
    public UserProperties propertyStore;

    /**
     * Called after each accepted event; recordEvent casts it to InAppHandler, so any other
     * Callback type causes an exception there that is logged.
     */
    public Callback uploadListener;

    public EventRecorder(Context context, EventUploader eventStore, UserProperties propertyStore) {
        this.context = context;
        this.eventStore = eventStore;
        this.propertyStore = propertyStore;
        this.storage = new EventStore(context);
        this.eventBuffer = new PendingQueue<>(this.storage, 100);
    }

    public boolean recordEvent(String name, long timestamp, JSONObject param) {
        JSONObject json = null;
        // An empty parameter object becomes null, so the record leaves out the "param" key.
        if (param != null && param.length() == 0) {
            param = null;
        }
        boolean result = false;
        try {
            JSONObject event = new JSONObject();
            try {
                event.put("name", name);
                // Example record: recordEvent("#session", 1700, null) builds
                // {"name":"#session","date":1700}.
                event.put("date", timestamp);
                if (param != null) {
                    event.put("param", param);
                }
                json = event;
            } catch (JSONException e) {
                SdkLog.logException(e);
            }
            // json is still null only when a put threw, and in that case nothing is queued.
            if (json != null) {
                synchronized (this.eventBuffer) {
                    result = this.eventBuffer.add(json);
                }
                if (SdkLog.isDebugEnabled()) {
                    SdkLog.debug("EventRecorder", "logEvent, JSON:\n" + json.toString());
                }
                // The listener hears only about events the queue accepted, and it is called after
                // the lock is released.
                if (result) {
                    Callback listener = this.uploadListener;
                    if (listener != null) {
                        ((InAppHandler) listener).logEvent(name, timestamp);
                    }
                }
            } else {
                SdkLog.error("EventRecorder", "logEvent, invalid argument");
            }
        } catch (Throwable t) {
            SdkLog.logException(t);
        }
        return result;
    }

}
