/*
 * Definition callback that builds an ArticleRepository by resolving a VitoApi from the scope it is
 * handed. The single INSTANCE holds no state, so Koin can reuse it for every request.
 */
package app.di2;

import app.api.error.VitoApi;

import app.data.remote.ArticleRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProviderFactory extends Lambda<ArticleRepository> implements Function2<Scope, DefinitionParameters, ArticleRepository> {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(2);
    }

    @Override
    public ArticleRepository invoke(Scope scope, DefinitionParameters parameters) {
        Scope receiver = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup uses no qualifier or parameters. If no VitoApi is registered, Koin throws
        // before the repository is constructed.
        return new ArticleRepository((VitoApi) receiver.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null));
    }
}
