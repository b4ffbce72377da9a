package app.di2;

import app.ui.main.MainListViewModel;
import app.ui.main.MainViewModel;
import app.ui.main.RecordTimelineViewModel;

/**
 * Expects the main view model at position zero and the list view model at position one, and builds
 * a RecordTimelineViewModel.
 */
public final class ListRepositoryProvider extends h0.w.c.l implements h0.w.b.p {
    public static final ListRepositoryProvider INSTANCE = new ListRepositoryProvider();

    public ListRepositoryProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        MainViewModel mainViewModel = (MainViewModel) e0.c.c.a.a.I(scope, "$receiver", params,
                "<name for destructuring parameter 0>", MainViewModel.class, 0);
        MainListViewModel mainListViewModel = (MainListViewModel) params.a(1,
                h0.w.c.z_2.a(MainListViewModel.class));
        return new RecordTimelineViewModel(mainViewModel, mainListViewModel);
    }
}
