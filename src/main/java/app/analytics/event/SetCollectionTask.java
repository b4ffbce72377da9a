/*
 * Persists the enabled flag under "enable_collection" in the shared analytics preferences and logs
 * the new value.
 */
package app.analytics.event;

import android.content.Context;

import sdk.analytics.base.logging.AnalyticsLog;
import sdk.analytics.base.task.Task;
import app.util.CacheStore;

public class SetCollectionTask extends Task {

    public final EventHandler owner;
    public final boolean enabled;

    public SetCollectionTask(EventHandler eventHandler, boolean z) {
        this.owner = eventHandler;
        this.enabled = z;
    }

    @Override
    public void execute(long l) {
        CacheStore.putBoolean(this.owner.context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE), "enable_collection", this.enabled);
        AnalyticsLog.verbose("EventHandler", "Analytics collection enabled: " + this.enabled);
    }

}
