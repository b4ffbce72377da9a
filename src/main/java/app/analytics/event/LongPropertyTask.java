/*
 * Background task that sets or removes one numeric top-level user property and saves all user
 * properties under "_user_property". It compares the new value with the current one first and,
 * when they are equal, only logs. When the value changes, it first calls endSessionAndFlush, which
 * ends the session if events are pending, and then changes and saves the store.
 */
package app.analytics.event;

import app.sdk.core.logging.SdkLog;
import app.storage.UserProperties;
import app.task.TimedTask;
import app.util.CacheStore;

public class LongPropertyTask extends TimedTask {
    public final EventHandler eventHandler;
    public final String propertyName;
    public final Long propertyValue;

    @Override
    public void handle(long timestamp) {
        boolean updated = false;

        boolean equal = false;
        try {
            Long old = null;
            try {
                if (this.eventHandler.propertyStore.userProperties.has(this.propertyName)) {
                    Object obj = this.eventHandler.propertyStore.userProperties.get(this.propertyName);
                    // Only a stored Number counts as an old value; a string or any other type
                    // leaves old as null for the comparison.
                    if (obj != null && obj instanceof Number) {
                        old = this.eventHandler.propertyStore.userProperties.getLong(this.propertyName);
                    }
                }
            } catch (Throwable t) {
                SdkLog.logException(t);
            }
            // Example: a stored 5 and a new 5L compare as equal, so the write is skipped; a stored
            // "5" string is compared as null instead.
            equal = CacheStore.valuesEqual(this.propertyValue, old);
        } catch (Throwable t) {
            SdkLog.logException(t);
        }
        if (!equal) {
            // Runs before the store is changed, so a session ended here is ended while the old
            // property value is still in place.
            EventHandler.endSessionAndFlush(this.eventHandler, timestamp);
            UserProperties store = this.eventHandler.propertyStore;
            try {
                if (this.propertyValue != null) {
                    store.userProperties.put(this.propertyName, this.propertyValue);
                } else {
                    // A null value deletes the property instead of storing a JSON null.
                    store.userProperties.remove(this.propertyName);
                }
                try {
                    CacheStore.putString(store.preferences, "_user_property", store.userProperties.toString());
                } catch (Throwable t) {
                    SdkLog.logException(t);
                }
            } catch (Throwable t) {
                SdkLog.logException(t);
            }
            // Set once the values differ, even if the write threw and was only logged.
            updated = true;
        }

        if (SdkLog.isFatalEnabled()) {
            SdkLog.verbose("EventHandler", new StringBuilder().append("Set user property. ").append(this.propertyName).append(" : ").append(this.propertyValue).append(updated ? " (updated)" : "").toString());
        }
    }

    public LongPropertyTask(EventHandler handler, String propertyName, Long propertyValue) {
        this.eventHandler = handler;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }
}
