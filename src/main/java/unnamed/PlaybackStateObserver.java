/*
 * LiveData observer for the transcript playback toolbar. Kind 0 enables the progress seek bar when
 * the value is true and disables it when false. Kind 1 shows the pause icon on the play button
 * when true and the play icon when false.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.SeekBar;

import app.ui.chat.TranscriptListFragment;

import com.mingchuangyi.sujibao.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStateObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public PlaybackStateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Boolean bool2 = (Boolean) obj;
            ImageButton imageButton = TranscriptListFragment.bindingOf((TranscriptListFragment) this.target).toolbarBinding.playButton;
            // A null value fails this check before the icon changes.
            Intrinsics.checkNotNullExpressionValue(bool2, "it");
            imageButton.setImageResource(bool2.booleanValue() ? R.drawable.ic_pause : R.drawable.ic_play);
            return;
        }
        Boolean bool = (Boolean) obj;
        SeekBar seekBar = TranscriptListFragment.bindingOf((TranscriptListFragment) this.target).toolbarBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.playController.seekbar");
        // A null value throws here, so the seek bar keeps its previous enabled state.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        seekBar.setEnabled(bool.booleanValue());
    }
}
