/*
 * Background task that deletes one top-level entry from the handler's asset properties and saves
 * the whole object under "_asset_property" in the property store's preferences. The timestamp
 * passed to handle is not used. The log line shows "(updated)" only when the entry was present.
 */
package app.analytics.event;

import app.sdk.core.logging.SdkLog;
import app.storage.UserProperties;
import app.task.TimedTask;
import app.util.CacheStore;

public class AssetPropertyRemoveTask extends TimedTask {
    public final EventHandler eventHandler;
    public final String propertyName;

    @Override
    public void handle(long timestamp) {
        boolean updated = false;
        // This outer has() check decides whether anything changes; if the name is absent, nothing
        // is written and updated stays false.
        if (this.eventHandler.propertyStore.assetProperties.has(this.propertyName)) {
            UserProperties store = this.eventHandler.propertyStore;
            try {
                if (store.assetProperties.has(this.propertyName)) {
                    store.assetProperties.remove(this.propertyName);
                    try {
                        // The full serialized object is written back, so the saved copy matches
                        // the in-memory one after each removal.
                        CacheStore.putString(store.preferences, "_asset_property", store.assetProperties.toString());
                    } catch (Throwable t) {
                        SdkLog.logException(t);
                    }
                }
            } catch (Throwable t) {
                SdkLog.logException(t);
            }
            // Set even if the removal or the save threw, because those failures are only logged.
            updated = true;
        }

        if (SdkLog.isFatalEnabled()) {
            SdkLog.verbose("EventHandler", new StringBuilder().append("Set user property. ").append(this.propertyName).append(" : null").append(updated ? " (updated)" : "").toString());
        }
    }

    public AssetPropertyRemoveTask(EventHandler handler, String propertyName) {
        this.eventHandler = handler;
        this.propertyName = propertyName;
    }
}
