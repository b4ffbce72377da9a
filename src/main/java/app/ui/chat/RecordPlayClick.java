/*
 * Handles a tap on a bubble's play control. It finds the bubble's record among the view model's
 * visible records. Unless playback is in single mode, it refuses to start when the bubble sits at
 * the very end of the last visible record and posts a toast instead; otherwise it switches the
 * list into play mode.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.Transcript;

import android.view.View;

import app.controller.RecordPlayer;
import app.ui.BaseFragment;
import app.ui.chat.TranscriptListViewModel.DialogItem;

import com.mingchuangyi.sujibao.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class RecordPlayClick implements View.OnClickListener {
    public final BubbleBinder host;
    public final DialogItem.BubbleItem bubbleItem;

    public RecordPlayClick(BubbleBinder bubbleBinder, Transcript transcript, DialogItem.BubbleItem bubbleItem) {
        this.host = bubbleBinder;
        this.bubbleItem = bubbleItem;
    }

    @Override
    public final void onClick(View view) {
        TranscriptListFragment transcriptListFragment = this.host.fragment;
        Object found = null;
        BaseFragment.logEvent$default(transcriptListFragment, "btm_record_play", null, 2, null);
        // The visible records must already be loaded; a null value throws here.
        Object records = this.host.fragment.getViewModel().getVisibleRecords().getValue();
        Intrinsics.checkNotNull(records);
        Intrinsics.checkNotNullExpressionValue(records, "viewModel.visibleRecords.value!!");
        List list = (List) records;
        // Walks the records with their indexes and keeps the first whose id equals the bubble's
        // record id; no match leaves found null.
        Iterator it = CollectionsKt.withIndex(list).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Record) ((IndexedValue) next).getValue()).id == this.bubbleItem.getData().recordId) {
                found = next;
                break;
            }
        }
        IndexedValue indexedRecord = (IndexedValue) found;
        // The bubble ends its record and that record is the last visible one
        boolean isLastBubble;
        if (indexedRecord != null) {
            int index = indexedRecord.getIndex();
            Record record = (Record) indexedRecord.getValue();
            // For example, a record lasting 90000 with the bubble at position 90000, at index 3 of
            // four visible records, is the last bubble; the duration is truncated to int before
            // comparing.
            isLastBubble = this.bubbleItem.getPosition() == (int) record.duration && index == CollectionsKt.getLastIndex(list);
        } else {
            isLastBubble = false;
        }
        // Single-record playback skips this check, so a last bubble can still be played in that
        // state.
        if (!(this.host.fragment.getViewModel().getPlayer().getState().getValue() instanceof RecordPlayer.PlaybackState.PlaySingleState) && isLastBubble) {
            TranscriptListFragment transcriptListFragment2 = this.host.fragment;
            String message = transcriptListFragment2.getString(R.string.no_more_playable_record);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_more_playable_record)");
            transcriptListFragment2.getViewModel().getToastMessage().postValue(message);
            return;
        }
        this.host.fragment.getViewModel().setMode(TranscriptListViewModel.Mode.PLAY, true);
    }
}
