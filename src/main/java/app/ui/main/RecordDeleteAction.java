/*
 * Runs when deletion of the selected records is confirmed in the record timeline: it logs the
 * confirmation, then deletes the ids currently selected in the main list view model, using a
 * coroutine on that view model's scope.
 */
package app.ui.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.ui.BaseFragment;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecordDeleteAction extends Lambda<Unit> implements Function0<Unit> {
    public final RecordTimelineFragment owner;

    public RecordDeleteAction(RecordTimelineFragment handler) {
        super(0);
        this.owner = handler;
    }

    @Override
    public Unit invoke() {
        // Logged on every confirmation, even when the selection turns out to be empty.
        BaseFragment.logEvent$default(this.owner, "record_del_confirm", (Bundle) null, 2, (Object) null);
        RecordTimelineFragment fragment = this.owner;
        MainListViewModel viewModel = fragment.getMainListViewModel();
        Set selected = (Set) viewModel.selectedRecordIds.getValue();
        // a missing or empty selection deletes nothing
        if (selected != null && !selected.isEmpty()) {
            // The set is copied to a list first, so the coroutine works on the ids that were
            // selected at confirm time.
            List list = CollectionsKt.toList(selected);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteSelectedRecordsCoroutine(viewModel, list).run(continuation));
        }
        return Unit.INSTANCE;
    }
}
