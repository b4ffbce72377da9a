/*
 * On each emission, whatever its value, scrolls the fragment to the current playback if
 * auto-scroll is on; auto-scroll then stays on, or switches on once the current item is visible.
 */
package app.ui.chat;

import androidx.lifecycle.Observer;

public final class StateObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public StateObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        if (this.fragment.autoScroll) {
            this.fragment.scrollToCurrentPlayback();
        }
        this.fragment.autoScroll = this.fragment.autoScroll || this.fragment.isCurrentItemVisible();
    }
}
