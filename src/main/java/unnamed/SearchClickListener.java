/*
 * Click handler for the transcript fragment's search controls. Kind 0 reads the current search
 * session from the view model. On the last hit, it counts visible records with a status code below
 * 3 and reports that count to the title listener; otherwise it pauses the search view model. Kind
 * 1 releases the search view model, and any other kind throws.
 */
package unnamed;

import ai.telvabex.vito.data.model.Record;

import android.view.View;

import app.ui.chat.SearchViewModel;
import app.ui.chat.TranscriptListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SearchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // list stays null when no visible records are published, which leaves the reported count
        // at 0.
        List list = null;
        boolean hasList = false;
        if (kind == 0) {
            SearchViewModel.SearchSession searchSession = (SearchViewModel.SearchSession) ((TranscriptListFragment) this.target).getViewModel().getStatus().getValue();
            if (searchSession != null) {
                // At the last search hit, the title count is refreshed instead of stepping to
                // the next hit. With no session nothing happens.
                if (searchSession.getCurrIdx() == CollectionsKt.getLastIndex(searchSession.getItems())) {
                    // getLastIndex of an empty item list is -1, so a session with no items takes
                    // this path only if currIdx is also -1.
                    List<Record> records = (List<Record>) ((TranscriptListFragment) this.target).getViewModel().getVisibleRecords().getValue();
                    if (records != null) {
                        List filtered = new ArrayList();
                        for (Object item : records) {
                            Record record = (Record) item;
                            boolean include = true;
                            // Records with a status code of 3 or more are dropped; for example,
                            // codes 0, 2, 3 and 5 give a count of 2.
                            if (record.status.code >= 3) {
                                include = false;
                            }
                            if (include) {
                                filtered.add(item);
                            }
                        }
                        list = filtered;
                    }
                    if (list != null) {
                        hasList = true;
                    }
                    int count = 0;
                    if (hasList) {
                        count = list.size();
                    }
                    TranscriptListFragment.OnTitleChangeListener titleChangeListener = ((TranscriptListFragment) this.target).listener;
                    // Without a listener the count is worked out and dropped; on this path the
                    // search is not paused either way.
                    if (titleChangeListener != null) {
                        titleChangeListener.showSearchResults(count);
                        return;
                    }
                    return;
                }
                ((TranscriptListFragment) this.target).getViewModel().getSearchViewModel().pause();
            }
        } else if (kind == 1) {
            ((TranscriptListFragment) this.target).getViewModel().getSearchViewModel().release();
        } else {
            throw null;
        }
    }
}
