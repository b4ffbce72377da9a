/*
 * Supplies the initializer for ManageAccountActivity's viewModelLazy. On invoke it asks Koin for a
 * SettingsMenuViewModel tied to the stored ViewModelStoreOwner, so that owner keeps getting the
 * same instance until its store is cleared. The constructor's qualifier and function are not kept.
 */
package ai.telvabex.vito.ui.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import app.settings.menu.SettingsMenuViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelLazyInit extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;


    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel( owner, null, null, Reflection.getOrCreateKotlinClass(SettingsMenuViewModel.class),null);
    }

    public ViewModelLazyInit(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 function0) {
        super(0);
        this.owner = viewModelStoreOwner;
    }
}
