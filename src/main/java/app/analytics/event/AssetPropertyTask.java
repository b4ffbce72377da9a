/*
 * Background task that sets or clears one numeric field inside a named nested JSON object of the
 * asset properties, then saves all asset properties under "_asset_property". It first reads the
 * current value and compares it with CacheStore.valuesEqual; the store is changed only when the
 * values differ, so repeating an identical set writes nothing. A null value removes the field, and
 * a nested object left empty is removed from its parent.
 */
package app.analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.logging.SdkLog;
import app.storage.UserProperties;
import app.task.TimedTask;
import app.util.CacheStore;

public class AssetPropertyTask extends TimedTask {
    public final EventHandler eventHandler;
    public final String assetKey;
    public final String propertyName;
    public final Long propertyValue;

    @Override
    public void handle(long timestamp) {
        boolean updated = false;
        // Stays false if the read or the comparison throws, so a failed comparison falls through
        // to a write.
        boolean equal = false;
        try {
            JSONObject json = this.eventHandler.propertyStore.getAssetObject(this.assetKey);

            Long old = null;
            if (json != null && json.has(this.propertyName)) {
                try {
                    // A field that exists but cannot be read as a long is logged and treated as
                    // absent, so old stays null.
                    old = json.getLong(this.propertyName);
                } catch (JSONException e) {
                    SdkLog.logException(e);
                }
            }
            equal = CacheStore.valuesEqual(this.propertyValue, old);
        } catch (Throwable t) {
            SdkLog.logException(t);
        }
        if (!equal) {
            UserProperties store = this.eventHandler.propertyStore;
            try {
                JSONObject json = store.getAssetObject(this.assetKey);
                if (this.propertyValue != null) {
                    try {
                        // The nested object is created and attached only when there is a non-null
                        // value to store; clearing a field on a missing object creates nothing.
                        if (json == null) {
                            json = new JSONObject();
                            store.assetProperties.put(this.assetKey, json);
                        }
                        json.put(this.propertyName, this.propertyValue);
                    } catch (JSONException e) {
                        SdkLog.logException(e);
                    }
                } else if (json != null) {
                    json.remove(this.propertyName);
                }
                // Example: clearing the only field of {"lvl":3} leaves {}, so the asset key itself
                // is dropped instead of being stored empty.
                if (json == null || json.length() == 0) {
                    store.assetProperties.remove(this.assetKey);
                }
                try {
                    CacheStore.putString(store.preferences, "_asset_property", store.assetProperties.toString());
                } catch (Throwable t) {
                    SdkLog.logException(t);
                }
            } catch (Throwable t) {
                SdkLog.logException(t);
            }
            // Marked updated whenever the values differed, even if a write step threw and was
            // logged.
            updated = true;
        }

        if (SdkLog.isFatalEnabled()) {
            SdkLog.verbose("EventHandler", new StringBuilder().append("Set user Property. ").append(this.assetKey).append(".").append(this.propertyName).append(" : ").append(this.propertyValue).append(updated ? " (updated)" : "").toString());
        }
    }

    public AssetPropertyTask(EventHandler handler, String key, String propertyName, Long propertyValue) {
        this.eventHandler = handler;
        this.assetKey = key;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }
}
