/*
 * Koin definition lambda that returns a fresh PinEntryViewModel, which takes no constructor
 * arguments. Both lambda arguments are only null-checked.
 */
package app.di2;

import app.settings.menu.PinEntryViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class ReviewStoreFactory extends Lambda implements Function2 {
    public static final ReviewStoreFactory INSTANCE = new ReviewStoreFactory();

    public ReviewStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Nothing is resolved from the scope, so this definition depends on no other registration.
        return new PinEntryViewModel();
    }
}
