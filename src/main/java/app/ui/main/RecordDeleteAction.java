package app.ui.main;

import android.os.Bundle;

import app.ui.BaseFragment;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the user confirms deleting the selected records.
 */
public final class RecordDeleteAction extends Lambda implements Function0 {
    public final RecordDeleteClickHandler owner;

    public RecordDeleteAction(RecordDeleteClickHandler handler) {
        super(0);
        this.owner = handler;
    }

    @Override
    public Object invoke() {
        BaseFragment.logEvent$default(this.owner.this$0, "record_del_confirm", (Bundle) null, 2, (Object) null);
        RecordTimelineFragment fragment = this.owner.this$0;
        MainListViewModel viewModel = fragment.getMainListViewModel();
        Set selected = (Set) viewModel.selectedIds.d();
        // a missing or empty selection deletes nothing
        if (selected != null && !selected.isEmpty()) {
            // The set is copied into a list before the deletion coroutine starts.
            List list = CollectionsKt.toList(selected);
            e0.l.c.f.a.I1(o.q.a.z(viewModel), null, 0, new DeleteRecordsContinuation(viewModel, list, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
