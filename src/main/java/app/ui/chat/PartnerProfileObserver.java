package app.ui.chat;

import app.ui.BaseFragment;
import app.visible.model.VisiblePartner;

/**
 * Forwards each partner change to the title listener after logging the profile event.
 */
public final class PartnerProfileObserver<T> implements o.s.g0_2 {
    public final TranscriptListFragment fragment;

    public PartnerProfileObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void d(Object obj) {
        VisiblePartner visiblePartner = (VisiblePartner) obj;
        // The event is logged even when no listener is attached.
        BaseFragment.logEvent(this.fragment, "partner_profile", null, 2, null);
        TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
        if (onTitleChangeListener != null) {
            h0.w.c.k.d(visiblePartner, "it");
            onTitleChangeListener.onPartnerProfile(visiblePartner);
        }
    }
}
