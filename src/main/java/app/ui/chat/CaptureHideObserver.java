/*
 * Logs record_cap_hide with the emitted boolean under the key check, but only while the transcript
 * list view model is in CAPTURE_SELECT mode; emissions in any other mode are dropped.
 */
package app.ui.chat;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.ui.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureHideObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public CaptureHideObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool2 = (Boolean) obj;
        // A null mode value does not match, so nothing is logged before a mode has been set.
        if ((TranscriptListViewModel.Mode) this.fragment.getViewModel().getMode().getValue() == TranscriptListViewModel.Mode.CAPTURE_SELECT) {
            BaseFragment transcriptListFragment = this.fragment;
            Bundle bundle = new Bundle();
            Intrinsics.checkNotNullExpressionValue(bool2, "it");
            bundle.putBoolean("check", bool2);
            transcriptListFragment.logEvent("record_cap_hide", bundle);
        }
    }
}
