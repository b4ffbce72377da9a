/*
 * Base fragment that logs its attach, create, view, resume, pause, destroy and detach callbacks
 * under a tag taken from the runtime class, and gives subclasses analytics event logging and
 * progress observation. onAttach and onCreate log after calling super; onPause, onResume,
 * onDestroy and onDetach log before it. observeProgress links a ProgressViewModel's progress
 * LiveData to the host activity's loadingObserver, and needs the fragment's view to exist because
 * it observes with the view lifecycle owner.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.auth.TrackerHolder;
import app.logging.AppLogger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment {
    public final String logTag;

    public BaseFragment() {
        // getClass() is resolved at runtime, so a subclass logs under its own simple name rather
        // than under BaseFragment.
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.logTag = simpleName;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onAttach - " + this, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onCreate - " + this, null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onCreateView - " + this, null);
        // Returning null leaves a fragment that does not override this without a view, so
        // onViewCreated is not called and observeProgress has no view lifecycle owner to use.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onViewCreated - " + this, null);
    }

    @Override
    public void onDestroy() {
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onDestroy - " + this, null);
        // These callbacks call super last; it only sets the fragment's called flag.
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onDetach - " + this, null);
        super.onDetach();
    }

    @Override
    public void onPause() {
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onPause - " + this, null);
        super.onPause();
    }

    @Override
    public void onResume() {
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, this.logTag, "onResume - " + this, null);
        super.onResume();
    }

    public final void logEvent(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "event");
        // The bundle is passed to the tracker as given and may be null.
        TrackerHolder.getTracker().logEvent(str, bundle);
    }

    public final void logEvent(String str) {
        logEvent(str, null);
    }

    // Default-argument bridge: the event is always logged without a bundle.
    public static void logEvent$default(BaseFragment baseFragment, String str, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        baseFragment.logEvent(str, null);
    }

    public final void observeProgress(ProgressViewModel progressViewModel) {
        Intrinsics.checkNotNullParameter(progressViewModel, "$this$observeProgress");
        FragmentActivity activity = getActivity();
        // Any other host, or no host at all, becomes null here, and the method then does nothing.
        if (!(activity instanceof BaseActivity)) {
            activity = null;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity != null) {
            Observer<Pair<Boolean, String>> observer = baseActivity.loadingObserver;
            // Nothing is observed while the activity has no loadingObserver set.
            if (observer != null) {
                // Observes with the view lifecycle owner so the observer is dropped when that
                // lifecycle ends.
                progressViewModel.progress.observe(getViewLifecycleOwner(), observer);
            }
        }
    }
}
