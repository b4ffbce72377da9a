/*
 * Observer that shows or hides the two jump-to-playing buttons of the transcript list. On each
 * change it reads the player's current playback state, derives the moment being played from the
 * record's date plus the playback position, and compares it with the dates of the rows on screen.
 * A button is shown only in PLAY mode while the playing item is off screen; outside PLAY mode both
 * are hidden.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import android.widget.Button;

import androidx.lifecycle.Observer;

import app.controller.RecordPlayer.PlaybackState;
import app.ui.binding.TranscriptBinding;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class JumpButtonObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public JumpButtonObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted value is not used; a change only triggers a fresh read of the player state.
        PlaybackState playbackState = this.fragment.getViewModel().getPlayer().getState().getValue();
        if (playbackState != null) {
            Record currentRecord = playbackState.getRecord();
            Date date = null;
            // Both the record date and the position are needed; if either is missing, date stays
            // null and the buttons keep their current state.
            if ((currentRecord != null ? currentRecord.recDate : null) != null && playbackState.getPosition() != null) {
                Record record = playbackState.getRecord();
                long time = record.recDate.getTime();
                Integer position = playbackState.getPosition();
                // The position is added as milliseconds: a record dated T with position 90000
                // gives T + 90000, the point 90 seconds into it.
                date = new Date(time + position.intValue());
            }
            if (date != null) {
                TranscriptListFragment transcriptListFragment = this.fragment;
                if ((TranscriptListViewModel.Mode) transcriptListFragment.getViewModel().getMode().getValue() == TranscriptListViewModel.Mode.PLAY) {
                    // When the playing item is on screen neither jump button is needed.
                    if (transcriptListFragment.isCurrentItemVisible()) {
                        Button button = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingUp;
                        ViewUtils.setVisible(button, false);
                        Button button2 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingDown;
                        ViewUtils.setVisible(button2, false);
                    } else {
                        // Dates of the visible rows in list order; rows without a date are
                        // skipped.
                        List<Pair<Integer, TranscriptListViewModel.DialogItem>> visibleItems = transcriptListFragment.getVisibleItems();
                        ArrayList<Date> visibleDates = new ArrayList<>();
                        for (Pair<Integer, TranscriptListViewModel.DialogItem> pair : visibleItems) {
                            Date itemDate = pair.getSecond().date();
                            if (itemDate != null) {
                                visibleDates.add(itemDate);
                            }
                        }
                        // If no visible row has a date, or the playing time falls between the
                        // first and last visible dates, neither branch below runs and the buttons
                        // stay as they were.
                        Date date2 = (Date) CollectionsKt.lastOrNull(visibleDates);
                        // Every visible dated row ends before the playing time, so only the down
                        // button is shown, highlighted.
                        if (date2 != null && date2.before(date)) {
                            Button button3 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingUp;
                            ViewUtils.setVisible(button3, false);
                            Button button4 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingDown;
                            ViewUtils.setVisible(button4, true);
                            ViewUtils.setHighlighted(button4, true);
                        }
                        Date date3 = (Date) CollectionsKt.firstOrNull(visibleDates);
                        // Every visible dated row starts after the playing time, so only the up
                        // button is shown, highlighted.
                        if (date3 != null && date3.after(date)) {
                            Button button5 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingUp;
                            ViewUtils.setVisible(button5, true);
                            ViewUtils.setHighlighted(button5, true);
                            Button button6 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingDown;
                            ViewUtils.setVisible(button6, false);
                        }
                    }
                } else {
                    Button button7 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingUp;
                    ViewUtils.setVisible(button7, false);
                    Button button8 = ((TranscriptBinding) transcriptListFragment.getBinding()).jumpToPlayingDown;
                    ViewUtils.setVisible(button8, false);
                }
            }
        }
    }
}
