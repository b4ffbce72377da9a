package app.auth;

import com.app.main.repository.AnalyticsTracker;

import kotlin.Lazy;

public final class TrackerHolder {
    /**
     * The tracker is resolved lazily from Koin on first getTracker(), so Koin must have been
     * started by then.
     */
    public static final Lazy tracker = e0.l.c.f.a.L1(TrackerProvider.INSTANCE);

    public static final AnalyticsTracker getTracker() {
        return (AnalyticsTracker) tracker.getValue();
    }
}
