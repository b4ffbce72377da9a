/*
 * Lazy initializer that fetches LaunchViewModel for a ViewModelStoreOwner through Koin's ViewModel
 * compat API, forwarding the supplied parameter function.
 */
package app.launch;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;

public final class LaunchViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_viewModel;
    /**
     * Supplies the definition parameters Koin passes when it builds the view model.
     */
    public final Function0 $parameters;

    public LaunchViewModelLazy(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = owner;
        this.$parameters = parameters;
    }

    @Override
    public Object invoke() {
        // Returns the instance already in the owner's store, or has Koin create one there.
        return ViewModelCompat.getViewModel(this.$this_viewModel, LaunchViewModel.class, null, this.$parameters);
    }
}
