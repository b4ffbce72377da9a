/*
 * Lazy initializer that asks Koin for a ProfileViewModel tied to the given ViewModelStoreOwner.
 * Because that owner's ViewModelStore keeps the instance, it survives configuration changes of the
 * owner.
 */
package app.ui.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_viewModel;

    public ViewModelInitializer(ViewModelStoreOwner w0Var, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = w0Var;
    }

    @Override
    public Object invoke() {
        // Passing null for the qualifier and parameters picks the unqualified ProfileViewModel
        // definition with no extra arguments.
        return ViewModelStoreOwnerExtKt.getViewModel(this.$this_viewModel, null, null, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
    }
}
