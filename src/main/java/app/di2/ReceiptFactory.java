/*
 * Koin definition lambda that returns a new SettingsMenuViewModel over the scope's
 * PartnerRepository. The caller's parameters are null-checked but never read.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.settings.menu.SettingsMenuViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ReceiptFactory extends Lambda implements Function2 {
    public static final ReceiptFactory INSTANCE = new ReceiptFactory();

    public ReceiptFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The ManageBlockViewModel and ChatViewModel factories in this package make the same
        // unqualified PartnerRepository lookup.
        return new SettingsMenuViewModel((PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null));
    }
}
