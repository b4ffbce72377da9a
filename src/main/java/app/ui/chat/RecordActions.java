/*
 * Defines the callbacks a transcript screen uses to drive record playback: play, pause, stop,
 * skip, seeking and progress, buying and retrying. It also gives access to the player and to
 * LiveData streams of position ticks.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import androidx.lifecycle.LiveData;

import app.controller.RecordPlayer;
import app.ui.chat.TranscriptListViewModel.DialogItem;

public interface RecordActions {

    /**
     * A position report for one record; equality covers both the record id and the position, so a
     * tick differs only when one of them changes.
     */
    public static final class RecordTick {
        public final long recordId;
        public final int pos;

        public RecordTick(long recordId, int pos) {
            this.recordId = recordId;
            this.pos = pos;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RecordTick) {
                    RecordTick recordTick = (RecordTick) obj;
                    return this.recordId == recordTick.recordId && this.pos == recordTick.pos;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For recordId 1 and pos 5 this gives 1*31+5 = 36.
            return (Long.hashCode(this.recordId) * 31) + this.pos;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("RecordTick(recordId=");
            builder.append(this.recordId);
            builder.append(", pos=");
            return builder.append(this.pos).append(")").toString();
        }
    }

    RecordPlayer getPlayer();

    LiveData<RecordTick> getSelectionTicks();

    LiveData<RecordTick> getTicks();

    void onBuyClick(DialogItem.BubbleItem bubbleItem);

    void onPause(DialogItem.BubbleItem bubbleItem);

    void onPlay(DialogItem.BubbleItem bubbleItem);

    void onRecordSelected(Record record);

    void onRetryClick();

    void onSeekEnd();

    void onSeekStart();

    void onSkip();

    void onStop();

    void setPosition(int position);

    void setProgress(float progress);
}
