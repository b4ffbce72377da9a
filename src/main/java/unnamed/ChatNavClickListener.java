/*
 * Click handler for a TranscriptListFragment target, with the action chosen by kind. Kind 0
 * scrolls the transcript view to its last adapter item, kinds 1 and 2 both scroll to the current
 * playback, and any other kind throws on click.
 */
package unnamed;

import android.view.View;

import app.ui.chat.TranscriptListFragment;

public final class ChatNavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChatNavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // getItemCount() - 1 is the last index; for example, 10 items scroll to position 9.
        if (kind == 0) {
            ((TranscriptListFragment) this.target).getBinding().transcriptView.scrollToPosition(((TranscriptListFragment) this.target).getTranscriptListAdapter().getItemCount() - 1);
        } else if (kind == 1) {
            ((TranscriptListFragment) this.target).scrollToCurrentPlayback();
        } else if (kind == 2) {
            ((TranscriptListFragment) this.target).scrollToCurrentPlayback();
        } else {
            throw null;
        }
    }
}
