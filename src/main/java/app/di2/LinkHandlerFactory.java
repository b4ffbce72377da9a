/*
 * Builds a LinkHandler for the Koin container. invoke takes the resolving Scope and the definition
 * parameters, resolves a LinkJobHandler and an AppRepository from that scope by class alone, and
 * hands them to the constructor in that order, making a new handler on each call.
 */
package app.di2;

import app.ui.LinkJobHandler;
import app.ui.main.LinkHandler;
import c.a.a.repository.AppRepository;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Returns a new LinkHandler given the link job handler and the app repository resolved from the scope.
 */
public final class LinkHandlerFactory extends Lambda implements Function2 {
    public static final LinkHandlerFactory INSTANCE = new LinkHandlerFactory();

    public LinkHandlerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        // A null scope or parameters argument throws here, before anything is looked up in the
        // scope.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        return new LinkHandler((LinkJobHandler) scope.get(Reflection.getOrCreateKotlinClass(LinkJobHandler.class), null, null), (AppRepository) scope.get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null));
    }
}
