/*
 * Turns each change of the view model's searchQuery into a search: it reads the current text, logs
 * it at debug level and launches SearchCoroutineKt.search in the view model's scope.
 */
package ai.telvabex.vito.ui.settings;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelKt;

import app.auth.AppExtensionsKt;
import app.logging.LogLevel;
import app.settings.menu.ManageBlockViewModel;
import app.settings.menu.SearchCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchChangedCallback extends Observable.OnPropertyChangedCallback {

    public final ManageBlockViewModel viewModel;

    // Runs a new search each time the search text changes.
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        ManageBlockViewModel manageBlockViewModel = viewModel;
        // The propertyId is not checked, so any change notification from searchQuery starts a
        // search. The text is read here and captured, so the coroutine searches with this value
        // even if typing continues.
        String str = manageBlockViewModel.searchQuery.get();
        AppExtensionsKt.log(LogLevel.DEBUG, "MBViewModel", "searchText=" + str);
        BuildersKt.launch(ViewModelKt.getViewModelScope(manageBlockViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SearchCoroutineKt.search(manageBlockViewModel, str, continuation));
    }

    public SearchChangedCallback(ManageBlockViewModel manageBlockViewModel) {
        viewModel = manageBlockViewModel;
    }
}
