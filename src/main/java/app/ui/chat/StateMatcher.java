package app.ui.chat;

import app.controller.RecordPlayer;

/**
 * Predicate that tests each dialog item against a playback state fixed when the matcher is built.
 */
public final class StateMatcher extends h0.w.c.l implements h0.w.b.l {
    public final RecordPlayer.PlaybackState $state;

    public StateMatcher(RecordPlayer.PlaybackState playbackState) {
        super(1);
        this.$state = playbackState;
    }

    @Override
    public Object m(Object obj) {
        TranscriptListViewModel.DialogItem dialogItem = (TranscriptListViewModel.DialogItem) obj;
        h0.w.c.k.e(dialogItem, "it");
        return dialogItem.matchesState(this.$state);
    }
}
