/*
 * Builds a TranscriptRepository for the Koin container from three objects resolved by class in the
 * given scope: an ArticleRepository, a BaseTranscriptDao and a RecordRepository, passed to the
 * constructor in that order. Each invoke constructs a new repository, and the class itself keeps
 * no state.
 */
package app.di2;

import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.data.dao.BaseTranscriptDao;
import app.data.remote.ArticleRepository;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Returns a new TranscriptRepository given the transcript remote source, the transcript DAO and the record repository resolved from the scope.
 */
public final class TranscriptRepositoryFactory extends Lambda implements Function2 {
    public static final TranscriptRepositoryFactory INSTANCE = new TranscriptRepositoryFactory();

    public TranscriptRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // The argument order must match TranscriptRepository's constructor. The lookups run left
        // to right, so a missing ArticleRepository definition fails before the DAO is looked up.
        return new TranscriptRepository((ArticleRepository) scope.get(Reflection.getOrCreateKotlinClass(ArticleRepository.class), null, null), (BaseTranscriptDao) scope.get(Reflection.getOrCreateKotlinClass(BaseTranscriptDao.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null));
    }
}
