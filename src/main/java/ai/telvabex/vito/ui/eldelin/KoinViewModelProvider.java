/*
 * Zero-argument function used as the initializer of CoinRefundActivity's lazy view model property.
 * When invoked, it asks Koin for a CoinRefundViewModel tied to the stored ViewModelStoreOwner.
 * Parameters come from the stored function at resolve time.
 */
package ai.telvabex.vito.ui.eldelin;

import app.eldelin.CoinRefundViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class KoinViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    /**
     * Called by Koin only when the view model is first created, so the history extra is read then.
     */
    public final Function0 parameters;

    public KoinViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.parameters = parameters;
    }

    // Resolves the view model for the owner with the given parameters
    @Override
    public Object invoke() {
        ViewModelStoreOwner w0Var = this.owner;
        Function0 parameters = this.parameters;
        // Lookup goes through the owner's ViewModelStore, so the same instance is returned while
        // that store lives.
        return ViewModelStoreOwnerExtKt.getViewModel(w0Var, null, null, Reflection.getOrCreateKotlinClass(CoinRefundViewModel.class), parameters);
    }
}
