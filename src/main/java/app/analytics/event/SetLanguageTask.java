/*
 * Saves the app language in the shared analytics preferences under "app_language", writing only
 * when the value differs from the one already stored. When verbose logging is on, the log line
 * carries "(updated)" if a write happened.
 */
package app.analytics.event;

import android.content.Context;
import sdk.analytics.base.logging.AnalyticsLog;

import e0.l.b.logging.SphereLog;
import sdk.analytics.base.task.Task;
import app.util.CacheStore;
import sdk.util.text.builder.Strings;

public class SetLanguageTask extends Task {

    public final EventHandler owner;
    public final String language;

    public SetLanguageTask(EventHandler eventHandler, String str) {
        this.owner = eventHandler;
        this.language = str;
    }

    @Override
    public void execute(long l) {
        boolean changed;

        String currentLang = this.owner.context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE).getString(
                "app_language",
                null
        );
        // Example: stored "en" and requested "en" means no write; stored null and requested "fr"
        // means the value is written and marked updated.
        changed = !CacheStore.valuesEqual(currentLang, this.language);
        if (changed) {
            CacheStore.putString(this.owner.context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE), "app_language", this.language);
        }

        if (AnalyticsLog.isVerboseEnabled()) {
            SphereLog.verbose("EventHandler", Strings.newBuilder("Set app language. language: ").append(this.language).append(changed ? " (updated)" : "").toString());
        }
    }
}
