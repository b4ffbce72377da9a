/*
 * Reacts to each new partner value by logging a partner profile event and, if the fragment's host
 * listener is attached, asking it to show that partner's profile.
 */
package app.ui.chat;

import androidx.lifecycle.Observer;

import app.ui.BaseFragment;
import app.visible.model.VisiblePartner;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerProfileObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public PartnerProfileObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        VisiblePartner visiblePartner = (VisiblePartner) obj;
        // The event is logged on every change, even when no listener is set to show anything.
        BaseFragment.logEvent$default(this.fragment, "partner_profile", null, 2, null);
        TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
        if (onTitleChangeListener != null) {
            Intrinsics.checkNotNullExpressionValue(visiblePartner, "it");
            onTitleChangeListener.showPartnerProfile(visiblePartner);
        }
    }
}
