/*
 * Predicate that picks the transcript group holding a given record, comparing record ids rather
 * than object identity.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final Record record;

    public RecordFilter(Record record) {
        super(1);
        this.record = record;
    }

    @Override
    public Boolean invoke(Object obj) {
        TranscriptListViewModel.DialogItem dialogItem = (TranscriptListViewModel.DialogItem) obj;
        Intrinsics.checkNotNullParameter(dialogItem, "it");
        // Bubbles and any other non-group items always give false; a group matches when its record
        // id equals the stored record's id.
        return (dialogItem instanceof TranscriptListViewModel.DialogItem.TranscriptGroup) && ((TranscriptListViewModel.DialogItem.TranscriptGroup) dialogItem).getRecord().id == this.record.id;
    }
}
