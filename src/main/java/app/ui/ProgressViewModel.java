package app.ui;

import ai.telvabex.vito.App;

import android.content.res.Resources;
import android.os.Bundle;

import app.auth.TrackerHolder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model base that publishes a progress flag with an optional message and logs tracker events.
 */
public class ProgressViewModel extends o.s.t0 {
    public final Resources resources;
    /**
     * Each value pairs a shown/hidden flag with a message; both helpers here leave the message
     * null.
     */
    public final o.s.f0_2<Pair<Boolean, String>> progress = new o.s.f0_2<>();

    public ProgressViewModel() {
        Resources resources2 = App.Companion.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "App.instance.resources");
        this.resources = resources2;
    }

    // Default-argument bridge: the message is never passed on.
    public static void showProgress$default(ProgressViewModel progressViewModel, String str, int mask, Object marker) {
        int messageMask = mask & 1;
        o.s.f0_2 progress = progressViewModel.progress;
        // Uses j, which posts the value, so this may be called off the main thread.
        progress.j(new Pair<>(Boolean.TRUE, null));
    }

    public final void hideProgress() {
        this.progress.j(new Pair<>(Boolean.FALSE, null));
    }

    // Default-argument bridge: the event is always logged without a bundle.
    public static void logEvent$default(ProgressViewModel progressViewModel, String str, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        Intrinsics.checkNotNullParameter(str, "event");
        TrackerHolder.getTracker().track(str, null);
    }
}
