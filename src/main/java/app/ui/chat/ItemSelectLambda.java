/*
 * One-argument callback bound to a record row holder and its TranscriptGroup item: invoking it
 * ignores its argument and reports the item's record id to the adapter's listener through
 * onRecordClick.
 */
package app.ui.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectLambda extends Lambda implements Function1 {
    public final TranscriptAdapter.RecordInfoViewHolder viewHolder;
    public final TranscriptListViewModel.DialogItem.TranscriptGroup item;

    public ItemSelectLambda(TranscriptAdapter.RecordInfoViewHolder recordInfoViewHolder, TranscriptListViewModel.DialogItem.TranscriptGroup recordListItem) {
        super(1);
        this.viewHolder = recordInfoViewHolder;
        this.item = recordListItem;
    }

    @Override
    public Object invoke(Object view) {
        this.viewHolder.transcriptAdapter.listener.onRecordClick(this.item.recordId());
        return Unit.INSTANCE;
    }
}
