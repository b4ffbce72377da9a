/*
 * Task that ends the foreground session when events are pending and then requests the identity and
 * event uploads.
 */
package app.analytics.event;

import app.task.TimedTask;

public class FlushTask extends TimedTask {

    public final EventHandler eventHandler;

    public FlushTask(EventHandler handler) {
        this.eventHandler = handler;
    }

    @Override
    public void handle(long timestamp) {
        EventHandler.endSessionAndFlush(this.eventHandler, timestamp);
        EventHandler.uploadPendingEvents(this.eventHandler);
    }
}
