/*
 * Typed Koin definition lambda that builds a ShopRepository around the VitoApi resolved from the
 * scope. Its invoke signature already names Scope and DefinitionParameters, so unlike the untyped
 * factories in this package it needs no casts.
 */
package app.di2;

import app.api.error.VitoApi;
import app.data.remote.ShopRepository;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class LocalSettingsSourceFactory extends Lambda<ShopRepository> implements Function2<Scope, DefinitionParameters, ShopRepository> {
    public static final LocalSettingsSourceFactory INSTANCE = new LocalSettingsSourceFactory();

    public LocalSettingsSourceFactory() {
        super(2);
    }

    @Override
    public ShopRepository invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The parameters are not read; only the VitoApi lookup feeds the repository.
        return new ShopRepository((VitoApi) scope.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null));
    }
}
