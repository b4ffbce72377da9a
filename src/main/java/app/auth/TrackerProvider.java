/*
 * Supplies the AnalyticsTracker for TrackerHolder's lazy field by looking it up in the global Koin
 * container, with no qualifier or parameters. The lookup runs on first access, so by then Koin
 * must be started and must hold an AnalyticsTracker binding.
 */
package app.auth;

import c.a.a.repository.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

public final class TrackerProvider extends Lambda<AnalyticsTracker> implements Function0<AnalyticsTracker> {
    public static final TrackerProvider INSTANCE = new TrackerProvider();

    public TrackerProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public AnalyticsTracker invoke() {
        // GlobalContext.get() throws IllegalStateException("KoinApplication has not been started")
        // until Koin is started.
        return (AnalyticsTracker) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
    }
}
