/*
 * Touch listener for the transcript list that, in PLAY mode and for motion action 2, performs a
 * click on the view and turns off the fragment's auto-scroll. It returns false for every touch, so
 * the event is never consumed and the view's own handling still runs.
 */
package app.ui.chat;

import android.view.MotionEvent;
import android.view.View;

public final class PlayTouchListener implements View.OnTouchListener {
    public final TranscriptListFragment fragment;

    public PlayTouchListener(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if ((TranscriptListViewModel.Mode) this.fragment.getViewModel().getMode().getValue() == TranscriptListViewModel.Mode.PLAY) {
            if (motionEvent.getAction() == 2) {
                view.performClick();
                this.fragment.autoScroll = false;
            }
        }
        return false;
    }
}
