/*
 * Operations a screen calls on the record list. They cover changing and selecting bubble items,
 * filtering by a transcript group, reloading and refreshing, and observing the edit session either
 * as LiveData or as a Flow.
 */
package app.ui.chat;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PartnerCallbacks {
    void swapRecords(TranscriptListViewModel.DialogItem.BubbleItem item, TranscriptListViewModel.DialogItem.BubbleItem item2);

    void setPlayPosition(TranscriptListViewModel.DialogItem.BubbleItem item, int i);

    LiveData<EditSession> getRecordList();

    void moveRecord(TranscriptListViewModel.DialogItem.BubbleItem item, int i);

    void renameRecord(TranscriptListViewModel.DialogItem.BubbleItem item, String str);

    void deleteRecord(TranscriptListViewModel.DialogItem.BubbleItem item);

    void selectRecord(TranscriptListViewModel.DialogItem.BubbleItem item);

    Flow<EditSession> getPagingFlow();

    void applyFilter(TranscriptListViewModel.DialogItem.TranscriptGroup recordListItem);

    /**
     * It takes a Continuation, so it is a suspending call that must run inside a coroutine.
     */
    Object reloadRecords(Continuation<? super Unit> dVar);

    void refresh();

    void updateState(TranscriptListViewModel.DialogItem.BubbleItem item, int i);
}
