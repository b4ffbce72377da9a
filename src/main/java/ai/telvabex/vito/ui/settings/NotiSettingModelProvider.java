/*
 * Supplies NotiSettingActivity's lazy view model. invoke asks Koin for a MarketingConsentViewModel
 * tied to the owner's ViewModelStore, so a recreated activity with the same store gets the same
 * instance.
 */
package ai.telvabex.vito.ui.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import app.settings.menu.MarketingConsentViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class NotiSettingModelProvider extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    /**
     * invoke passes null for the qualifier and the parameters, whatever values are given here.
     */
    public NotiSettingModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, (Qualifier) null, (Function0) null, Reflection.getOrCreateKotlinClass(MarketingConsentViewModel.class), (Function0) null);
    }
}
