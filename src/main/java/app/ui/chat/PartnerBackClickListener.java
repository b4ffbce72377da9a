/*
 * Click listener whose only effect is to clear the capture range held by the transcript list view
 * model.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;

public final class PartnerBackClickListener implements View.OnClickListener {
    public final TranscriptListViewModel viewModel;

    public PartnerBackClickListener(PartnerActivity partnerActivity, TranscriptListViewModel transcriptListViewModel) {
        this.viewModel = transcriptListViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.clearCaptureRange();
    }
}
