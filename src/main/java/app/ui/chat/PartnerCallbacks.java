package app.ui.chat;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Operations the record list UI calls on the view model to edit, select, move and reload records.
 */
public interface PartnerCallbacks {
    void swapRecords(TranscriptListViewModel.DialogItem.TranscriptDialogItem item, TranscriptListViewModel.DialogItem.TranscriptDialogItem item2);

    void setPlayPosition(TranscriptListViewModel.DialogItem.TranscriptDialogItem item, int i);

    /**
     * Holds the current record edit session for observers.
     */
    LiveData<EditSession> getRecordList();

    void moveRecord(TranscriptListViewModel.DialogItem.TranscriptDialogItem item, int i);

    void renameRecord(TranscriptListViewModel.DialogItem.TranscriptDialogItem item, String str);

    void deleteRecord(TranscriptListViewModel.DialogItem.TranscriptDialogItem item);

    void selectRecord(TranscriptListViewModel.DialogItem.TranscriptDialogItem item);

    Flow<EditSession> getPagingFlow();

    void applyFilter(TranscriptListViewModel.DialogItem.RecordListItem recordListItem);

    /**
     * Suspends until the records are reloaded.
     */
    Object reloadRecords(Continuation<? super Unit> dVar);

    void refresh();

    void updateState(TranscriptListViewModel.DialogItem.TranscriptDialogItem item, int i);
}
