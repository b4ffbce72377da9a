/*
 * Background task that records one named event with its parameters and keeps the foreground
 * session's endTime current as events arrive. Once the stored count plus the buffered count
 * reaches 100, it ends the session through EventHandler.endSessionAndFlush; starting the upload is
 * left to other callers.
 */
package app.analytics.event;

import org.json.JSONObject;

import app.sdk.core.logging.SdkLog;
import app.task.TimedTask;

public class EventLogTask extends TimedTask {
    public final EventHandler eventHandler;
    public final String eventName;
    public final JSONObject eventParams;

    @Override
    public void handle(long timestamp) {
        SessionTracker.SessionState session = this.eventHandler.sessionTracker.currentSession;
        if (this.eventHandler.sessionTracker.foreground) {
            // endTime is refreshed and saved only when it is at least 10000 ms old, which limits
            // session saves during busy event logging.
            if ((timestamp - session.endTime) >= 10000) {
                session.endTime = timestamp;
                SessionTracker.SessionState.save(session);
            }
        }

        // Store event first
        if (this.eventHandler.eventRecorder.recordEvent(this.eventName, timestamp, this.eventParams)) {
            // Example: 80 stored plus 20 buffered gives 100, which calls endSessionAndFlush with
            // this task's timestamp.
            final int EVENT_FLUSH_THRESHOLD = 100;
            int count = this.eventHandler.eventRecorder.storage.getStoredCount() + this.eventHandler.eventRecorder.eventBuffer.size();
            if (count >= EVENT_FLUSH_THRESHOLD) {
                EventHandler.endSessionAndFlush(this.eventHandler, timestamp);
            }
            if (SdkLog.isFatalEnabled())
                SdkLog.verbose("EventHandler", new StringBuilder().append("Log event. Event name:").append(this.eventName).append(", Param:").append(this.eventParams).toString());
        } else {
            // A false result from recordEvent covers both a refused buffer add and an exception
            // that recordEvent caught and logged.
            SdkLog.fatal("EventHandler", new StringBuilder().append("Failed to log event. Event name: ").append(this.eventName).toString());
        }
    }

    public EventLogTask(EventHandler handler, String eventName, JSONObject eventParams) {
        super();
        this.eventHandler = handler;
        this.eventName = eventName;
        this.eventParams = eventParams;
    }
}
