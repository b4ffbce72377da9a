/*
 * Produces the ManageBlockViewModel for the activity's lazy viewModel field by calling Koin's
 * getViewModel for that class on the given ViewModelStoreOwner; null is passed for the qualifier
 * and the parameters.
 */
package ai.telvabex.vito.ui.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import app.settings.menu.ManageBlockViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, null, Reflection.getOrCreateKotlinClass(ManageBlockViewModel.class), null);
    }

    public ViewModelInitializer(ViewModelStoreOwner owner, Qualifier _qualifier, Function0 _parameters) {
        super(0);
        this.owner = owner;
    }
}
