/*
 * Task that moves the current session's endTime to the task timestamp and saves it, only while the
 * tracker is in foreground and only when the timestamp is later, so this task never moves endTime
 * backwards.
 */
package app.analytics.event;

import app.task.TimedTask;

public class SessionEndUpdateTask extends TimedTask {
    public final EventHandler eventHandler;
    public SessionEndUpdateTask(EventHandler handler) {
        this.eventHandler = handler;
    }

    @Override
    public void handle(long timestamp) {
        SessionTracker.SessionState session = this.eventHandler.sessionTracker.currentSession;
        if (this.eventHandler.sessionTracker.foreground) {
            if (timestamp > session.endTime) {
                session.endTime = timestamp;
                SessionTracker.SessionState.save(session);
            }
        }
    }
}
