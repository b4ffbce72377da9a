/*
 * Observer that, for a non-null Record, sets the toolbar seek bar maximum to the record's duration
 * and shows that duration formatted by formatMinutesSeconds; null values are ignored.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;

public final class DurationObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public DurationObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        Record record = (Record) value;
        if (record != null) {
            SeekBar seekBar = this.fragment.binding.toolbarBinding.progressBar;
            // ProgressObserver sets progress on this same bar from the playback position, so
            // duration and position must share a unit.
            seekBar.setMax((int) record.duration);
            TextView textView = this.fragment.binding.toolbarBinding.durationText;
            textView.setText(AppExtensionsKt.formatMinutesSeconds(record.duration));
        }
    }
}
