package app.di2;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.util.ConstraintListenerAdapter;
import app.util.GreedySchedulerLoop;
import app.util.NetworkStateCallback;

/**
 * Returns the WorkManager instance and, as a side effect, rewires the network state tracker;
 * failures there are logged and never block returning the manager.
 */
public final class WorkManagerInitializer extends h0.w.c.l implements h0.w.b.p {
    public static final WorkManagerInitializer INSTANCE = new WorkManagerInitializer();

    public WorkManagerInitializer() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        o.h0.x.l workManager = o.h0.x.l.i(e0.l.c.f.a.C(scope));
        NetworkStateCallback callback = NetworkStateCallback.INSTANCE;
        // Fixed state fed to the tracker and loop so constraint checks see this value instead of
        // the real one.
        o.h0.x.q.b networkState = new o.h0.x.q.b(true, true, false, true);
        Object result;
        try {
            o.h0.x.q.f.g trackers = o.h0.x.q.f.g.a(null, null);
            h0.w.c.k.d(trackers, "Trackers.getInstance(null, null)");
            o.h0.x.q.f.e networkStateTracker = trackers.d;
            h0.w.c.k.d(networkStateTracker, "Trackers.getInstance(nul…null).networkStateTracker");
            networkStateTracker.a(new ConstraintListenerAdapter<>(callback));
            networkStateTracker.d(networkState);
            // Started in a global scope, so the loop outlives this definition and is never
            // cancelled here.
            e0.l.c.f.a.I1(z.a.g1.a, null, 0, new GreedySchedulerLoop(networkStateTracker, null, networkState), 3,
                    null);
            AppExtensionsKt.logInfo$default(AppLogger.INSTANCE, "WorkManagerGreedySchedulerWorkaround",
                    "Disabled faulty in-process network constraint checks!", null, 4, null);
            result = h0.o_2.a;
        } catch (Throwable th) {
            result = e0.l.c.f.a.x0(th);
        }
        // Only logs a warning on failure; the manager is returned either way.
        Throwable error = h0.h.a(result);
        if (error != null) {
            AppLogger.INSTANCE.warn("WorkManagerGreedySchedulerWorkaround",
                    "Failed to disable in-process network constraint checks", error);
        }
        return workManager;
    }
}
