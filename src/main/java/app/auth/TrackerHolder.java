/*
 * Holds one process-wide AnalyticsTracker, resolved through TrackerProvider on the first
 * getTracker() call and reused afterwards.
 */
package app.auth;

import c.a.a.repository.AnalyticsTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TrackerHolder {
    public static final Lazy tracker = LazyKt.lazy(TrackerProvider.INSTANCE);

    public static final AnalyticsTracker getTracker() {
        return (AnalyticsTracker) tracker.getValue();
    }
}
