/*
 * Maps a RecordPlayer playback state to a Boolean. Kind 0 is true for play or pause flow states,
 * and kind 1 only for the play flow state.
 */
package unnamed;

import androidx.arch.core.util.Function;

import app.controller.RecordPlayer;

public final class RecordTypeFilter<I, O> implements Function {
    public final int kind;

    public RecordTypeFilter(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            return Boolean.valueOf(((RecordPlayer.PlaybackState) obj) instanceof RecordPlayer.PlaybackState.PlayFlowState);
        }
        RecordPlayer.PlaybackState playbackState = (RecordPlayer.PlaybackState) obj;
        // A null state fails both instanceof checks and maps to false.
        return Boolean.valueOf((playbackState instanceof RecordPlayer.PlaybackState.PlayFlowState) || (playbackState instanceof RecordPlayer.PlaybackState.PauseFlowState));
    }
}
