package app.ui;

import ai.telvabex.vito.App;

import android.content.res.Resources;
import android.os.Bundle;

import app.auth.TrackerHolder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model base that publishes a progress flag with an optional message and logs tracker events.
 */
public class ProgressViewModel extends ViewModel {
    public final Resources resources;
    /**
     * Each value pairs a shown/hidden flag with a message; both helpers here leave the message
     * null.
     */
    public final MutableLiveData<Pair<Boolean, String>> progress = new MutableLiveData<>();

    public ProgressViewModel() {
        Resources resources2 = App.Companion.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "App.instance.resources");
        this.resources = resources2;
    }

    public final void showProgress() {
        // Uses postValue, which posts the value, so this may be called off the main thread.
        this.progress.postValue(new Pair<>(Boolean.TRUE, null));
    }

    // Default-argument bridge: the message is never passed on.
    public static void showProgress$default(ProgressViewModel progressViewModel, String str, int mask, Object marker) {
        int messageMask = mask & 1;
        progressViewModel.showProgress();
    }

    public final void hideProgress() {
        this.progress.postValue(new Pair<>(Boolean.FALSE, null));
    }

    public final void logEvent(String str) {
        Intrinsics.checkNotNullParameter(str, "event");
        TrackerHolder.getTracker().logEvent(str, null);
    }

    // Default-argument bridge: the event is always logged without a bundle.
    public static void logEvent$default(ProgressViewModel progressViewModel, String str, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        progressViewModel.logEvent(str);
    }
}
