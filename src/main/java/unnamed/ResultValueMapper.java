/*
 * Maps a RecordPlayer playback state to its record. Kinds 0 and 1 behave the same, and any other
 * kind throws.
 */
package unnamed;

import androidx.arch.core.util.Function;

import app.controller.RecordPlayer;

public final class ResultValueMapper<I, O> implements Function {
    public final int kind;

    public ResultValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.kind != 0 && this.kind != 1) {
            throw null;
        }
        return ((RecordPlayer.PlaybackState) obj).getRecord();
    }
}
