/*
 * Koin definition lambda that ignores its parameters and builds a LinkJobHandler around the
 * UserRepository resolved in the calling scope.
 */
package app.di2;

import app.billing.data.UserRepository;
import app.ui.LinkJobHandler;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ThumbnailProvider extends Lambda implements Function2 {
    public static final ThumbnailProvider INSTANCE = new ThumbnailProvider();

    public ThumbnailProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // The repository is looked up each time the lambda runs, so a missing UserRepository
        // definition shows up only when a handler is requested.
        return new LinkJobHandler((UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
