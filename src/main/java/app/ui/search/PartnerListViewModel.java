/*
 * Holds the partner search text as an observable field for data binding.
 */
package app.ui.search;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public final class PartnerListViewModel extends ViewModel {
    public final ObservableField<String> searchQuery = new ObservableField<>();
}
