/*
 * Constraint listener that logs each NetworkState change through AppLogger under the tag
 * WorkManagerGreedySchedulerWorkaround; it holds no fields.
 */
package app.util;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.NetworkState;

public final class GreedySchedulerLogger<T> implements ConstraintListener {
    @Override
    public void onConstraintChanged(Object value) {
        NetworkState it = (NetworkState) value;
        AppExtensionsKt.logTagged(AppLogger.INSTANCE, "WorkManagerGreedySchedulerWorkaround", "NetworkState: " + it);
    }

    public GreedySchedulerLogger(SchedulerWorkaround workaround) { }
}
