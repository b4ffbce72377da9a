/*
 * Predicate that is true for a dialog item that reports itself as playing in the playback state
 * given at construction.
 */
package app.ui.chat;

import app.controller.RecordPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateMatcher extends Lambda implements Function1 {
    /**
     * Fixed for the lifetime of the predicate; later state changes are not seen.
     */
    public final RecordPlayer.PlaybackState $state;

    public StateMatcher(RecordPlayer.PlaybackState playbackState) {
        super(1);
        this.$state = playbackState;
    }

    @Override
    public Object invoke(Object obj) {
        TranscriptListViewModel.DialogItem dialogItem = (TranscriptListViewModel.DialogItem) obj;
        Intrinsics.checkNotNullParameter(dialogItem, "it");
        return dialogItem.isPlaying(this.$state);
    }
}
