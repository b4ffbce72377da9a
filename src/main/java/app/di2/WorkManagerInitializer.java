/*
 * Koin definition lambda that returns the WorkManagerImpl for the Android application. Before
 * returning it, it pins WorkManager's shared network state tracker to a connected state. It
 * registers a GreedySchedulerLogger listener built around SchedulerWorkaround.INSTANCE, sets the
 * state, and launches a GreedySchedulerLoop coroutine on GlobalScope with the tracker and that
 * state. Any failure in these steps is caught and logged as a warning, and the WorkManager is
 * returned either way.
 */
package app.di2;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.util.GreedySchedulerLogger;
import app.util.GreedySchedulerLoop;
import app.util.SchedulerWorkaround;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ResultKt;
import org.koin.core.scope.Scope;
import kotlin.Unit;
import kotlin.Result;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public final class WorkManagerInitializer extends Lambda implements Function2 {
    public static final WorkManagerInitializer INSTANCE = new WorkManagerInitializer();

    public WorkManagerInitializer() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(ModuleExtKt.androidApplication(scope));
        SchedulerWorkaround callback = SchedulerWorkaround.INSTANCE;
        // The constructor arguments mean connected, validated, not metered and not roaming, so
        // network constraints read from this tracker see a usable unmetered connection.
        NetworkState networkState = new NetworkState(true, true, false, true);
        Object result;
        try {
            Trackers trackers = Trackers.getInstance(null, null);
            Intrinsics.checkNotNullExpressionValue(trackers, "Trackers.getInstance(null, null)");
            NetworkStateTracker networkStateTracker = trackers.getNetworkStateTracker();
            Intrinsics.checkNotNullExpressionValue(networkStateTracker, "Trackers.getInstance(nul…null).networkStateTracker");
            networkStateTracker.addListener(new GreedySchedulerLogger<>(callback));
            networkStateTracker.setState(networkState);
            // The loop runs on GlobalScope, so it outlives this definition call and is not
            // cancelled with any scope here.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GreedySchedulerLoop(networkStateTracker, networkState));
            AppExtensionsKt.logInfo(AppLogger.INSTANCE, "WorkManagerGreedySchedulerWorkaround",
                    "Disabled faulty in-process network constraint checks!");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Only a Throwable caught above yields an error. On success the result is Unit and nothing
        // is logged.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            AppLogger.INSTANCE.w("WorkManagerGreedySchedulerWorkaround",
                    "Failed to disable in-process network constraint checks", error);
        }
        return workManager;
    }
}
