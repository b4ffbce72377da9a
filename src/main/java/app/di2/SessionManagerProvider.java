/*
 * Koin definition lambda that ignores its parameters and returns a new RecordsQueryFactory built
 * around the calling Scope.
 */
package app.di2;

import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class SessionManagerProvider extends Lambda implements Function2 {
    public static final SessionManagerProvider INSTANCE = new SessionManagerProvider();

    public SessionManagerProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // The scope passed in is the one this definition is resolved in, the same way
        // TusUploadCreatorProvider hands its scope to TusUploadCreator.
        return new RecordsQueryFactory(scope);
    }
}
