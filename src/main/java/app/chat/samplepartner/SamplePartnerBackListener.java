/*
 * Click listener that forwards any click on its view to the activity's onBackPressed, so that view
 * acts like the back key.
 */
package app.chat.samplepartner;

import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity;

import android.view.View;

public final class SamplePartnerBackListener implements View.OnClickListener {
    public final SamplePartnerActivity activity;

    public SamplePartnerBackListener(SamplePartnerActivity samplePartnerActivity) {
        this.activity = samplePartnerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
