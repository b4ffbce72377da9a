/*
 * Loads user and asset properties from the private property preferences as JSON objects and offers
 * typed lookups on them. A missing, empty or unparseable stored string leaves the matching field
 * as an empty object, so neither field is null after construction. Changes made to these objects
 * are not written back to the preferences.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.analytics.base.logging.AnalyticsLog;

public class UserProperties {

    public SharedPreferences preferences;
    public JSONObject userProperties;
    public JSONObject assetProperties;

    public UserProperties(Context context) {
        this.preferences = context.getSharedPreferences("com.galdetor.analytics.property", Context.MODE_PRIVATE);

        try {
            String s = this.preferences.getString("_user_property", null);
            if (s != null && !s.isEmpty()) {
                this.userProperties = new JSONObject(s);
            }
        } catch (Throwable e) {
            AnalyticsLog.logException(e);
        } finally {
            // Runs even when parsing throws, which guarantees a non-null object after a corrupt
            // stored value.
            if (this.userProperties == null) {
                this.userProperties = new JSONObject();
            }
        }
        try {
            String s = this.preferences.getString("_asset_property", null);
            if (s != null && !s.isEmpty()) {
                this.assetProperties = new JSONObject(s);
            }
        } catch (Throwable e) {
            AnalyticsLog.logException(e);
        } finally {
            if (this.assetProperties == null) {
                this.assetProperties = new JSONObject();
            }
        }
    }

    /**
     * Returns null when the id is absent or its value is not a JSON object; the latter case is
     * also logged.
     */
    public final JSONObject getAssetObject(String assetId) {
        if (this.assetProperties.has(assetId)) {
            try {
                return this.assetProperties.getJSONObject(assetId);
            } catch (JSONException e) {
                AnalyticsLog.logException(e);
            }
        }
        return null;
    }

    /**
     * Returns only string values: for {"name":"a","age":30}, "name" gives "a" while "age" and any
     * missing key give null.
     */
    public String getUserProperty(String property) {
        try {
            if (this.userProperties.has(property)) {
                Object opt = this.userProperties.get(property);
                if (opt != null && (opt instanceof String)) {
                    return this.userProperties.getString(property);
                }
            }
        } catch (Throwable th) {
            AnalyticsLog.logException(th);
        }
        return null;
    }
}
