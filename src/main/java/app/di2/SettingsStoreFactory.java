/*
 * Koin definition lambda that returns a fresh PartnerListViewModel, which takes no constructor
 * arguments. Both lambda arguments are only null-checked.
 */
package app.di2;

import app.ui.search.PartnerListViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class SettingsStoreFactory extends Lambda implements Function2 {
    public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();

    public SettingsStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // No scope lookup takes place, so this definition depends on no other registration.
        return new PartnerListViewModel();
    }
}
