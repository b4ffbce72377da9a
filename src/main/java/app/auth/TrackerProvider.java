package app.auth;

import com.app.main.repository.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TrackerProvider extends Lambda<AnalyticsTracker> implements Function0<AnalyticsTracker> {
    public static final TrackerProvider INSTANCE = new TrackerProvider();

    public TrackerProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public AnalyticsTracker invoke() {
        k0.c.c.a koinApplication = k0.c.c.e.a.a;
        if (koinApplication != null) {
            return (AnalyticsTracker) koinApplication.a.b().b(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
