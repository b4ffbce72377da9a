/*
 * Click listener on a record row that forwards each tap to the transcript adapter's listener
 * through onRecordActionClick, passing no arguments.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import android.view.View;

public final class RecordActionClickListener implements View.OnClickListener {
    public final TranscriptAdapter.RecordInfoViewHolder viewHolder;

    public RecordActionClickListener(TranscriptAdapter.RecordInfoViewHolder recordInfoViewHolder, Record record) {
        this.viewHolder = recordInfoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.transcriptAdapter.listener.onRecordActionClick();
    }
}
