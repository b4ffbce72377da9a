/*
 * Builds a fresh record paging source each time it is invoked, from the view model's record id and
 * current visible records. It stores the source on the view model before returning it, so the view
 * model holds the newest source.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PagingSourceFactory extends Lambda implements Function0 {
    public final TranscriptListViewModel viewModel;

    public PagingSourceFactory(TranscriptListViewModel transcriptListViewModel) {
        super(0);
        this.viewModel = transcriptListViewModel;
    }

    @Override
    public Object invoke() {
        AppExtensionsKt.logInfo(AppLogger.INSTANCE, "PartnerViewModel", "create new pagingSource!!");
        TranscriptListViewModel transcriptListViewModel = this.viewModel;
        LoadedRecordPagingSource.Factory factory = transcriptListViewModel.getPagingSourceFactory();
        long j = transcriptListViewModel.getRecordId();
        List<Record> value = transcriptListViewModel.getVisibleRecords().getValue();
        // A null visible-records value is passed as an empty list, so the factory never receives
        // null.
        LoadedRecordPagingSource create = factory.create(j, value == null ? EmptyList.INSTANCE : value);
        this.viewModel.setPagingSource(create);
        return create;
    }
}
