/*
 * Koin definition lambda that builds a TokenHttpConfig and turns on resuming with the TusURLStore
 * resolved in the calling scope. It returns the client typed as TusClient, the type
 * TusUploadProvider resolves.
 */
package app.di2;

import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusURLStore;

public final class TokenHttpConfigProvider extends Lambda implements Function2 {
    public static final TokenHttpConfigProvider INSTANCE = new TokenHttpConfigProvider();

    public TokenHttpConfigProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        TusClient tokenHttpConfig = new TokenHttpConfig();
        TusURLStore urlStore = (TusURLStore) scope.get(Reflection.getOrCreateKotlinClass(TusURLStore.class), null, null);
        // enableResuming must be called before the client is used. Without a store the client
        // cannot look up earlier upload URLs, and each upload starts from the beginning.
        tokenHttpConfig.enableResuming(urlStore);
        return tokenHttpConfig;
    }
}
