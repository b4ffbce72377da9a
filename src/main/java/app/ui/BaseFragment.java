package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.auth.AppExtensionsKt;
import app.auth.TrackerHolder;
import app.logging.AppLogger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import o.q.c.p;

/**
 * Base fragment that logs each lifecycle callback under the subclass's simple name.
 */
public class BaseFragment extends o.q.c.m {
    public final String tag;

    public BaseFragment() {
        // The tag is taken from the runtime class, so every subclass logs under its own name
        // without overriding anything.
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.tag = simpleName;
    }

    @Override
    public void l0(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.l0(context);
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onAttach - " + this, null, 4, null);
    }

    @Override
    public void o0(Bundle bundle) {
        super.o0(bundle);
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onCreate - " + this, null, 4, null);
    }

    @Override
    public View r0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onCreateView - " + this, null, 4, null);
        // Returns no view; subclasses that show content must override this, as BindingFragment
        // does.
        return null;
    }

    @Override
    public void I0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onViewCreated - " + this, null, 4, null);
    }

    @Override
    public void s0() {
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onDestroy - " + this, null, 4, null);
        // These callbacks set D directly and never call super, so the flag it would set stays
        // true.
        this.D = true;
    }

    @Override
    public void u0() {
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onDetach - " + this, null, 4, null);
        this.D = true;
    }

    @Override
    public void A0() {
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onPause - " + this, null, 4, null);
        this.D = true;
    }

    @Override
    public void E0() {
        AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, this.tag, "onResume - " + this, null, 4, null);
        this.D = true;
    }

    /**
     * Forwards the event to the shared tracker; the bundle may be null.
     */
    public final void logEvent(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "event");
        TrackerHolder.getTracker().track(str, bundle);
    }

    // Default-argument bridge: the event is always logged without a bundle.
    public static void logEvent$default(BaseFragment baseFragment, String str, Bundle bundle, int mask, Object marker) {
        int bundleMask = mask & 2;
        baseFragment.logEvent(str, null);
    }

    /**
     * Hooks the view model's progress into the host activity's loading observer; does nothing when
     * the host is not a BaseActivity or has no observer.
     */
    public final void observeProgress(ProgressViewModel progressViewModel) {
        Intrinsics.checkNotNullParameter(progressViewModel, "$this$observeProgress");
        p activity = E();
        if (!(activity instanceof BaseActivity)) {
            activity = null;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity != null) {
            o.s.g0_2<Pair<Boolean, String>> observer = baseActivity.loadingObserver;
            if (observer != null) {
                // Observes with the d0() lifecycle owner so the observer is dropped when that
                // lifecycle ends.
                progressViewModel.progress.f(d0(), observer);
            }
        }
    }
}
