/*
 * Koin definition lambda that ignores its parameters and returns a TusUploadCreator bound to the
 * calling scope, so the uploads it creates are resolved from that same scope.
 */
package app.di2;

import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class TusUploadCreatorProvider extends Lambda implements Function2 {
    public static final TusUploadCreatorProvider INSTANCE = new TusUploadCreatorProvider();

    public TusUploadCreatorProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Every invocation creates a new creator instance.
        return new TusUploadCreator(scope);
    }
}
