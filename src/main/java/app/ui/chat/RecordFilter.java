package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

/**
 * Predicate that accepts only the transcript group whose record id equals the given record's id.
 */
public final class RecordFilter extends h0.w.c.l implements h0.w.b.l {
    public final Record record;

    public RecordFilter(Record record) {
        super(1);
        this.record = record;
    }

    @Override
    public Object m(Object obj) {
        TranscriptListViewModel.DialogItem dialogItem = (TranscriptListViewModel.DialogItem) obj;
        h0.w.c.k.e(dialogItem, "it");
        // Only record ids are compared, so a changed copy of the same record still matches.
        return (dialogItem instanceof TranscriptListViewModel.DialogItem.TranscriptGroup) && ((TranscriptListViewModel.DialogItem.TranscriptGroup) dialogItem).record.id == this.record.id;
    }
}
