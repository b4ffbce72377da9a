package app.util;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import o.h0.x.q.ConstraintListener;
import o.h0.x.q.NetworkState;

public final class GreedySchedulerLogger<T> implements ConstraintListener {
    @Override
    public void a(Object value) {
        NetworkState it = (NetworkState) value;
        AppExtensionsKt.logTagged(AppLogger.INSTANCE, "WorkManagerGreedySchedulerWorkaround", "NetworkState: " + it, null, 4, null);
    }

    public GreedySchedulerLogger(SchedulerWorkaround workaround) { }
}
