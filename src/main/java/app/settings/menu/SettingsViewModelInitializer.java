/*
 * Lazy initializer that fetches the settings menu view model from Koin for a given store owner, so
 * the model lives in that owner's ViewModelStore. The qualifier and parameters given to the
 * constructor are not kept, and invoke passes null for both.
 */
package app.settings.menu;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class SettingsViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner storeOwner;

    public SettingsViewModelInitializer(ViewModelStoreOwner storeOwner,
                                        Qualifier qualifier,
                                        Function0 parameters) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = this.storeOwner;
        return ViewModelStoreOwnerExtKt.getViewModel(owner, null, null, Reflection.getOrCreateKotlinClass(SettingsMenuViewModel.class), null);
    }

}
