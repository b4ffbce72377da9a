/*
 * Background task that sets or removes one string user property and skips every write when the new
 * value equals the current one. On a change it calls endSessionAndFlush, updates the store and
 * saves all user properties under "_user_property". For the "#userId" property it then triggers an
 * identity upload.
 */
package app.analytics.event;

import app.task.AdIdentifier;
import app.sdk.core.logging.SdkLog;
import app.storage.UserProperties;
import app.task.TimedTask;
import app.util.CacheStore;

public class StringPropertyTask extends TimedTask {
    public final EventHandler eventHandler;
    public final String propertyName;
    public final String propertyValue;

    @Override
    public void handle(long timestamp) {
        boolean updated = false;

        boolean equal = false;
        try {
            // If the lookup throws, equal stays false and the property is written anyway.
            String oldValue = this.eventHandler.propertyStore.getUserProperty(this.propertyName);
            equal = CacheStore.valuesEqual(this.propertyValue, oldValue);
        } catch (Throwable t) {
            SdkLog.logException(t);
        }
        if (!equal) {
            // Called before the store changes, so a session with pending events is ended under the
            // previous value.
            EventHandler.endSessionAndFlush(this.eventHandler, timestamp);
            UserProperties store = this.eventHandler.propertyStore;
            try {
                if (this.propertyValue != null) {
                    store.userProperties.put(this.propertyName, this.propertyValue);
                } else {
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

            // contentEquals needs an exact match, so only the name "#userId" can trigger
            // upload(true), and only when identityUploader is non-null.
            if ("#userId".contentEquals(this.propertyName)) {
                if (this.eventHandler.identityUploader != null) {
                    // 광고 아이디가 있다면
                    if (AdIdentifier.getInstance().getAdid(this.eventHandler.identityUploader.context) != null) {
                        this.eventHandler.identityUploader.upload(true);
                    }
                }
            }
            // Marked updated once the values differ, whatever errors were logged above.
            updated = true;
        }

        if (SdkLog.isFatalEnabled()) {
            SdkLog.verbose("EventHandler", new StringBuilder().append("Set user property. ").append(this.propertyName).append(" : ").append(this.propertyValue).append(updated ? " (updated)" : "").toString());
        }
    }

    public StringPropertyTask(EventHandler handler, String propertyName, String propertyValue) {
        this.eventHandler = handler;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }
}
