/*
 * Builds a ContactSyncProcessor for Koin by taking the PartnerRepository bound in the requesting
 * scope and handing it to the constructor; call-site parameters are checked for null but otherwise
 * unused.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.scan.processor.ContactSyncProcessor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ChartRepositoryFactory extends Lambda<ContactSyncProcessor> implements Function2<Scope, DefinitionParameters, ContactSyncProcessor> {
    public static final ChartRepositoryFactory INSTANCE = new ChartRepositoryFactory();

    public ChartRepositoryFactory() {
        super(2);
    }

    @Override
    public final ContactSyncProcessor invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Creates a new processor per call; whether it is then shared depends on how the
        // definition using this factory is registered.
        return new ContactSyncProcessor((PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null));
    }
}
