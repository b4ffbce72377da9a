/*
 * Scroll listener that keeps the selected record in step with the screen. After each scroll it
 * scans the first visible row and the five after it and takes the record id of the first
 * selectable one. It selects the matching record from the view model's visible records if that
 * record is not already selected, and reports the id to the fragment's title listener.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.ui.view.TranscriptView;

import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.auth.AppExtensionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class TranscriptScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final TranscriptListFragment fragment;

    public TranscriptScrollListener(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public final void onScrollChanged() {
        TranscriptView transcriptView = TranscriptListFragment.bindingOf(this.fragment).transcriptView;
        int firstPosition = transcriptView.getLayoutManager().findFirstVisibleItemPosition();
        // Collect the record ids of the rows starting at the first visible position
        Iterable<Integer> positions = new IntRange(firstPosition, firstPosition + 5);
        ArrayList<Object> recordIds = new ArrayList<>();
        Iterator<Integer> it = positions.iterator();
        while (it.hasNext()) {
            int position = ((IntIterator) it).nextInt();
            Object recordId = null;
            // A null item is skipped, as is a non-selectable one.
            TranscriptListViewModel.DialogItem dialogItem = AppExtensionsKt.safePeek(TranscriptListFragment.getTranscriptListAdapter(this.fragment), position);
            if (dialogItem != null) {
                // Non-selectable rows give no id: a header at 10 followed by record 42 at 11 makes
                // 42 the first id.
                if (!dialogItem.isSelectable()) {
                    dialogItem = null;
                }
                if (dialogItem != null) {
                    recordId = dialogItem.recordId();
                }
            }
            if (recordId != null) {
                recordIds.add(recordId);
            }
        }
        // With no selectable row among the six, the selection and the title listener are left
        // untouched.
        Long firstRecordId = (Long) CollectionsKt.firstOrNull(recordIds);
        if (firstRecordId != null) {
            long recordIdToFocus = firstRecordId.longValue();
            TranscriptListViewModel target = this.fragment.getViewModel();
            Record record = target.getSelectedRecord().getValue();
            // The lookup is skipped when that record is already selected, so repeated scroll
            // events do not set the same value again.
            if (record == null || record.id != recordIdToFocus) {
                List<Record> records = target.getVisibleRecords().getValue();
                if (records != null) {
                    Record recordToFocus = null;
                    for (Record candidate : records) {
                        if (candidate.id == recordIdToFocus) {
                            recordToFocus = candidate;
                            break;
                        }
                    }
                    // If the id is not among the visible records, the selection stays as it was.
                    if (recordToFocus != null) {
                        target.getSelectedRecord().setValue(recordToFocus);
                    }
                }
            }
            // The listener is told even when the selection did not change.
            TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
            if (onTitleChangeListener != null) {
                onTitleChangeListener.onPartnerSelected(recordIdToFocus);
            }
        }
    }
}
