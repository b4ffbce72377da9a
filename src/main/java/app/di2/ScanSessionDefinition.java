/*
 * Builds a SearchListViewModel for Koin from four repositories resolved from the scope:
 * PartnerRepository, BillRepository, RecordRepository and TranscriptRepository, passed in that
 * order. Definition parameters are null-checked and not read.
 */
package app.di2;

import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.BillRepository;
import app.ui.search.SearchListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ScanSessionDefinition extends Lambda<SearchListViewModel> implements Function2<Scope, DefinitionParameters, SearchListViewModel> {
    public static final ScanSessionDefinition INSTANCE = new ScanSessionDefinition();

    public ScanSessionDefinition() {
        super(2);
    }

    @Override
    public final SearchListViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // The string given to each null check is the parameter name Kotlin reports in the error.
        // Here those names are the receiver and the implicit it of the definition lambda.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new SearchListViewModel((PartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null), (BillRepository) scope.get(Reflection.getOrCreateKotlinClass(BillRepository.class), null, null), (RecordRepository) scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null), (TranscriptRepository) scope.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null));
    }
}
