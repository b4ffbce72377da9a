package ai.telvabex.vito.ui.settings;

import androidx.databinding.Observable;

import app.auth.AppExtensionsKt;
import app.main.core.common.LogLevel;
import app.settings.menu.ManageBlockViewModel;
import app.settings.menu.SearchCoroutine;

/**
 * Starts a search through the view model each time searchQuery changes.
 */
public final class SearchChangedCallback extends Observable.OnPropertyChangedCallback {

    public final ManageBlockViewModel viewModel;

    // Runs a new search each time the search text changes.
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        ManageBlockViewModel manageBlockViewModel = viewModel;
        String str = manageBlockViewModel.searchQuery.get();
        AppExtensionsKt.log(LogLevel.DEBUG, "MBViewModel", e0.c.c.a.a.j("searchText=", str), null, 4, null);
        // A new coroutine starts on every change; earlier ones are not cancelled here, so results
        // can arrive out of order.
        e0.l.c.f.a.I1(o.q.a.z(manageBlockViewModel), null, 0, new SearchCoroutine(manageBlockViewModel, str, null), 3, null);
    }

    public SearchChangedCallback(ManageBlockViewModel manageBlockViewModel) {
        viewModel = manageBlockViewModel;
    }
}
