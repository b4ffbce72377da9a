/*
 * Builds a ScanFileProcessor for Koin by taking the PartnerRepository bound in the requesting
 * scope and passing it to the constructor; call-site parameters are checked for null but otherwise
 * unused.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.scan.processor.ScanFileProcessor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FavoriteRepositoryFactory extends Lambda<ScanFileProcessor> implements Function2<Scope, DefinitionParameters, ScanFileProcessor> {
    public static final FavoriteRepositoryFactory INSTANCE = new FavoriteRepositoryFactory();

    public FavoriteRepositoryFactory() {
        super(2);
    }

    @Override
    public final ScanFileProcessor invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Creates a new processor per call; whether it is shared depends on how the definition
        // using this factory is registered.
        return new ScanFileProcessor((PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null));
    }
}
