package app.ui.chat;

import android.content.Context;

import java.util.Objects;
import java.util.Set;

/**
 * Deletes the selected records on the view model's coroutine scope.
 */
public final class DeleteSelectedRecords extends h0.w.c.l implements h0.w.b.a {
    public final RecordListFragment fragment;
    public final Set selectedSet;

    /**
     * The context parameter is not stored.
     */
    public DeleteSelectedRecords(RecordListFragment recordListFragment, Context context, Set set) {
        super(0);
        this.fragment = recordListFragment;
        this.selectedSet = set;
    }

    @Override
    public Object e() {
        RecordsViewModel viewModel = this.fragment.getViewModel();
        Set set = this.selectedSet;
        Objects.requireNonNull(viewModel);
        h0.w.c.k.e(set, "selectedSet");
        // The set is passed as given, so changing it before the job runs changes what gets
        // deleted.
        e0.l.c.f.a.I1(o.q.a.z(viewModel), null, 0, new DeleteRecordsJob(viewModel, set, null), 3, null);
        return h0.o_2.a;
    }
}
