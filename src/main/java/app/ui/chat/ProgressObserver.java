/*
 * Observer of playback state that, whenever a position is present, moves the toolbar seek bar to
 * it and shows it formatted by formatMinutesSeconds in the subtitle.
 */
package app.ui.chat;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.controller.RecordPlayer.PlaybackState;

public final class ProgressObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public ProgressObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The state itself must not be null, since getPosition is called on it; a null position is
        // skipped and leaves bar and text unchanged.
        Integer position = ((PlaybackState) value).getPosition();
        if (position != null) {
            int intValue = position;
            SeekBar seekBar = this.fragment.binding.toolbarBinding.progressBar;
            seekBar.setProgress(intValue);
            TextView textView = this.fragment.binding.toolbarBinding.subtitleText;
            textView.setText(AppExtensionsKt.formatMinutesSeconds(intValue));
        }
    }
}
