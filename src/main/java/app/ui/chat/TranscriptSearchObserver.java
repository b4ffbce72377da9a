/*
 * Observer of the search session that tells the user when a search found nothing, updates the
 * search footer buttons and the title listener, and loads the page holding the current hit. An
 * empty result posts the nothing-found text through the view model's toast message when at least
 * one visible record is complete, and otherwise shows a Toast with the no-transcript text. A
 * dialog hit is loaded as a transcript target; a closed-transcript hit is loaded as the matching
 * visible record.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import android.widget.ImageButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mingchuangyi.sujibao.R;

import java.util.Iterator;
import java.util.List;

import app.ui.binding.TwoImageButtonsBinding;
import app.util.UtilsKt;

public final class TranscriptSearchObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public TranscriptSearchObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        SearchViewModel.SearchSession searchSession = (SearchViewModel.SearchSession) value;
        // Only a non-null session with no items counts as empty; a null session shows no message.
        if (searchSession != null && searchSession.getItems().isEmpty()) {
            List<Record> records = this.fragment.getViewModel().getVisibleRecords().getValue();
            Toast toast;
            if (records != null) {
                boolean hasCompleteRecord = false;
                if (!records.isEmpty()) {
                    Iterator<Record> it = records.iterator();
                    while (it.hasNext()) {
                        if (it.next().status == Record.RecordStatus.COMPLETE) {
                            hasCompleteRecord = true;
                            break;
                        }
                    }
                }
                // One COMPLETE record is enough for the nothing-found text; no complete record, or
                // no record list at all, gives the no-transcript Toast.
                if (hasCompleteRecord) {
                    TranscriptListFragment transcriptListFragment = this.fragment;
                    String message = transcriptListFragment.getString(R.string.search_result_nothing);
                    transcriptListFragment.getViewModel().getToastMessage().setValue(message);
                } else {
                    toast = Toast.makeText(this.fragment.requireContext(), R.string.search_no_transcript, 0);
                    toast.setGravity(49, 0, UtilsKt.dpToPx(80.0f));
                    toast.show();
                }
            } else {
                toast = Toast.makeText(this.fragment.requireContext(), R.string.search_no_transcript, 0);
                toast.setGravity(49, 0, UtilsKt.dpToPx(80.0f));
                toast.show();
            }
        }
        TwoImageButtonsBinding footerBinding = TranscriptListFragment.bindingOf(this.fragment).footerBinding;
        ImageButton btUp = footerBinding.secondButton;
        // Enabled whenever the session has any hits.
        btUp.setEnabled(searchSession != null && !searchSession.getItems().isEmpty());
        ImageButton btDown = footerBinding.firstButton;
        // Enabled only when the current index is at least 1, so index 0 or a null session disables
        // it.
        btDown.setEnabled(searchSession != null && searchSession.getCurrIdx() - 1 >= 0);
        TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
        if (onTitleChangeListener != null) {
            // Also called with null, so the listener sees the search cleared.
            onTitleChangeListener.onSearchChanged(searchSession);
        }
        if (searchSession != null) {
            SearchViewModel.SearchItem searchItem = searchSession.getCurrentItem();
            if (searchItem != null) {
                if (searchItem instanceof SearchViewModel.SearchItem.DialogItem) {
                    // A dialog hit carries its own data, so its page is loaded directly.
                    this.fragment.getViewModel().loadPageWithTarget(new TranscriptListViewModel.PagingTarget.TranscriptTarget(((SearchViewModel.SearchItem.DialogItem) searchItem).getData()), false);
                } else if (searchItem instanceof SearchViewModel.SearchItem.ClosedTranscriptItem) {
                    // A closed-transcript hit has only a record id, so the record is looked up in
                    // the visible records; if the list is null or has no match, nothing is loaded.
                    List<Record> records = this.fragment.getViewModel().getVisibleRecords().getValue();
                    if (records != null) {
                        Iterator<Record> it2 = records.iterator();
                        Record record = null;
                        while (it2.hasNext()) {
                            Record candidate = it2.next();
                            if (candidate.id == ((SearchViewModel.SearchItem.ClosedTranscriptItem) searchItem).getRecordId()) {
                                record = candidate;
                                break;
                            }
                        }
                        if (record != null) {
                            this.fragment.getViewModel().loadPageWithTarget(new TranscriptListViewModel.PagingTarget.RecordTarget(record), false);
                        }
                    }
                }
            }
        }
    }
}
