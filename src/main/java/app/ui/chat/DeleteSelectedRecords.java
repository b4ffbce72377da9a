/*
 * Deletes a set of selected records when invoked as a no-argument function. It takes the
 * fragment's records view model and launches a DeleteRecordsJob coroutine in that view model's
 * scope, passing it the selection.
 */
package app.ui.chat;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteSelectedRecords extends Lambda implements Function0 {
    public final RecordListFragment fragment;
    public final Set selectedSet;

    public DeleteSelectedRecords(RecordListFragment recordListFragment, Context context, Set set) {
        super(0);
        this.fragment = recordListFragment;
        this.selectedSet = set;
    }

    @Override
    public Object invoke() {
        RecordsViewModel viewModel = this.fragment.getViewModel();
        Set set = this.selectedSet;
        Objects.requireNonNull(viewModel);
        // A null selection throws here, before any coroutine is started.
        Intrinsics.checkNotNullParameter(set, "selectedSet");
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared;
        // invoke returns Unit at once without waiting for the deletion.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteRecordsJob(viewModel, set, null));
        return Unit.INSTANCE;
    }
}
