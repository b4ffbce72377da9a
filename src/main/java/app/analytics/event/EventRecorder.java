package app.analytics.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.Callback;
import e0.l.b.logging.SphereLog;
import app.message.trigger.InAppHandler;
import app.queue.EventBuffer;
import app.queue.EventStorage;
import app.storage.UserProperties;

public class EventRecorder {
    public final EventBuffer<JSONObject> eventBuffer;
    public Context context;
    public EventStorage storage;
    public EldeLinViewModel eventStore;
    public UserProperties propertyStore;

    public Callback uploadListener;

    public EventRecorder(Context context, EldeLinViewModel eventStore, UserProperties propertyStore) {
        this.context = context;
        this.eventStore = eventStore;
        this.propertyStore = propertyStore;
        this.storage = new EventStorage(context);
        this.eventBuffer = new EventBuffer<>(this.storage, 100);
    }

    public boolean recordEvent(String name, long timestamp, JSONObject param) {
        JSONObject json = null;
        // An empty param object is treated as no param, so no "param" key is written.
        if (param != null && param.length() == 0) {
            param = null;
        }
        boolean result = false;
        try {
            JSONObject event = new JSONObject();
            try {
                event.put("name", name);
                event.put("date", timestamp);
                if (param != null) {
                    event.put("param", param);
                }
                json = event;
            } catch (JSONException e) {
                SphereLog.logException(e);
            }
            if (json != null) {
                // Adds to the buffer are serialized on the buffer itself because callers can run
                // on different threads.
                synchronized (this.eventBuffer) {
                    result = this.eventBuffer.add(json);
                }
                if (SphereLog.isDebugEnabled()) {
                    SphereLog.debug("EventRecorder", "logEvent, JSON:\n" + json.toString());
                }
                // The listener is told only about events the buffer accepted. It must be an
                // InAppHandler, or the cast throws and the exception is logged.
                if (result) {
                    Callback listener = this.uploadListener;
                    if (listener != null) {
                        ((InAppHandler) listener).logEvent(name, timestamp);
                    }
                }
            } else {
                SphereLog.error("EventRecorder", "logEvent, invalid argument");
            }
        } catch (Throwable t) {
            SphereLog.logException(t);
        }
        return result;
    }

}
