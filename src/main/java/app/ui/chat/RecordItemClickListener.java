/*
 * Click listener on a record row that emits its TranscriptGroup item into the view model's
 * recordItemClicks, so taps go to the view model instead of to the adapter's listener.
 */
package app.ui.chat;

import android.view.View;

public final class RecordItemClickListener implements View.OnClickListener {
    public final TranscriptListAdapter.RecordInfoViewHolder viewHolder;
    public final TranscriptListViewModel.DialogItem.TranscriptGroup item;

    public RecordItemClickListener(TranscriptListAdapter.RecordInfoViewHolder recordInfoViewHolder, TranscriptListViewModel.DialogItem.TranscriptGroup recordListItem) {
        this.viewHolder = recordInfoViewHolder;
        this.item = recordListItem;
    }

    @Override
    public final void onClick(View view) {
        TranscriptListViewModel viewModel = this.viewHolder.transcriptAdapter.viewModel;
        TranscriptListViewModel.DialogItem.TranscriptGroup recordListItem = this.item;
        viewModel.recordItemClicks.emit(recordListItem);
    }
}
