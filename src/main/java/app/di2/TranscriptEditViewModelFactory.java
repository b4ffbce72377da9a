/*
 * Builds a TranscriptEditViewModel for the Koin container. invoke takes the resolving Scope and
 * the definition parameters, resolves a TranscriptRepository and a SyncManager from that scope by
 * class alone, and passes them to the constructor in that order, making a new view model on each
 * call.
 */
package app.di2;

import app.billing.data.TranscriptRepository;
import app.sync.SyncManager;
import app.ui.chat.TranscriptEditViewModel;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Returns a new TranscriptEditViewModel given the transcript repository and the sync manager resolved from the scope.
 */
public final class TranscriptEditViewModelFactory extends Lambda implements Function2 {
    public static final TranscriptEditViewModelFactory INSTANCE = new TranscriptEditViewModelFactory();

    public TranscriptEditViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // The repository is resolved before the sync manager; if the scope has no definition for
        // either, scope.get throws and no view model is built.
        return new TranscriptEditViewModel((TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null), (SyncManager) scope.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null));
    }
}
