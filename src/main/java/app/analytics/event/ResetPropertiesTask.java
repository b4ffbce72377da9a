/*
 * Clears every stored user and asset property, but only when at least one exists. Before clearing,
 * it calls EventHandler.endSessionAndFlush with the owner and the task's argument. It then
 * replaces both in-memory JSON objects with empty ones and wipes the property preferences file.
 */
package app.analytics.event;

import android.content.SharedPreferences;

import org.json.JSONObject;
import sdk.analytics.base.logging.AnalyticsLog;

import e0.l.b.logging.SphereLog;
import sdk.analytics.base.task.Task;
import app.storage.UserProperties;
import sdk.util.text.builder.Strings;

public class ResetPropertiesTask extends Task {

    public final EventHandler owner;

    public ResetPropertiesTask(EventHandler eventHandler) {
        this.owner = eventHandler;
    }

    @Override
    public void execute(long l) {
        UserProperties properties = this.owner.propertyStore;
        boolean updated = false;
        int userCount;
        try {
            // A failure to read either size counts as zero, so an unreadable object alone cannot
            // trigger a reset.
            userCount = properties.userProperties.length();
        } catch (Throwable e) {
            AnalyticsLog.logException(e);
            userCount = 0;
        }
        int assetCount;
        try {
            assetCount = properties.assetProperties.length();
        } catch (Throwable e) {
            AnalyticsLog.logException(e);
            assetCount = 0;
        }
        // Example: 0 user and 2 asset properties gives 2 > 0, so the reset runs; with both empty
        // there is no flush and the log omits "(updated)".
        if (userCount + assetCount > 0) {
            EventHandler.endSessionAndFlush(this.owner, l);
            UserProperties current = this.owner.propertyStore;
            current.userProperties = new JSONObject();
            current.assetProperties = new JSONObject();
            SharedPreferences preferences = current.preferences;
            try {
                // commit writes synchronously, so the file is cleared before the task returns; a
                // failure here is logged, while the in-memory objects stay empty.
                preferences.edit().clear().commit();
            } catch (Throwable e) {
                AnalyticsLog.logException(e);
            }
            updated = true;
        }
        if (AnalyticsLog.isVerboseEnabled()) {
            SphereLog.verbose("EventHandler", Strings.newBuilder("Reset all user properties.").append(updated ? " (updated)" : "").toString());
        }
    }
}
