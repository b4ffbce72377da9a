package app.di2;

import app.api.error.VitoApi;

import app.data.remote.ArticleRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Creates an ArticleRepository that wraps the VitoApi found in the scope.
 */
public final class ProviderFactory extends Lambda implements Function2<k0.c.c.n.a, k0.c.c.k.a, ArticleRepository> {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(2);
    }

    @Override
    public ArticleRepository invoke(k0.c.c.n.a scope, k0.c.c.k.a parameters) {
        k0.c.c.n.a receiver = scope;
        k0.c.c.k.a it = parameters;
        h0.w.c.k.e(receiver, "$receiver");
        h0.w.c.k.e(it, "it");
        return new ArticleRepository((VitoApi) receiver.b(h0.w.c.z_2.a(VitoApi.class), null, null));
    }
}
