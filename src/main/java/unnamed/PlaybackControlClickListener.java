/*
 * Click handler for the transcript playback controls. Kind chooses which call is made on the
 * recordPlayerViewModel of the TranscriptListFragment in target: 0 calls onRetryClick, 1 calls
 * onStop, and 2 calls onSeekEnd. Kind 3 logs an event and advances to the next playback speed in
 * the fragment's speedOptions. Any other kind throws.
 */
package unnamed;

import android.view.View;

import app.ui.BaseFragment;
import app.ui.chat.TranscriptListFragment;
import app.ui.chat.TranscriptListViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlaybackControlClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The button is disabled only while the call runs and is enabled again right after
                // it returns.
                view.setEnabled(false);
                ((TranscriptListFragment) this.target).getViewModel().recordPlayerViewModel.onRetryClick();
                view.setEnabled(true);
                return;
            case 1:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                ((TranscriptListFragment) this.target).getViewModel().recordPlayerViewModel.onStop();
                view.setEnabled(true);
                return;
            case 2:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                ((TranscriptListFragment) this.target).getViewModel().recordPlayerViewModel.onSeekEnd();
                view.setEnabled(true);
                return;
            case 3:
                BaseFragment.logEvent$default((TranscriptListFragment) this.target, "btm_record_speed", null, 2, null);
                TranscriptListViewModel viewModel = ((TranscriptListFragment) this.target).getViewModel();
                List list = ((TranscriptListFragment) this.target).speedOptions;
                Object d = ((TranscriptListFragment) this.target).getViewModel().getPlayer().playbackSpeed.getValue();
                Intrinsics.checkNotNullParameter(list, "$this$indexOf");
                // Picks the entry after the current speed and wraps at the end. For example, with
                // four options and the current speed at index 3, (3 + 1) % 4 gives index 0. A
                // speed not in the list gives indexOf -1, so index 0 is chosen. An empty list
                // would divide by zero. The chosen value is passed to setProgress.
                viewModel.recordPlayerViewModel.setProgress(((Number) list.get((list.indexOf(d) + 1) % list.size())).floatValue());
                return;
            default:
                throw null;
        }
    }
}
