/*
 * Tap handler for a sample guide entry. It logs a guide-tap event with the stored sample partner's
 * type key, then opens the sample partner screen with a type extra.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.SamplePartner;
import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity;
import ai.telvabex.vito.ui.main.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SampleGuideClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final SamplePartner partner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putString("type", this.partner.type.key);
        baseActivity.logEvent("guide_tap", bundle);
        MainActivity mainActivity = this.activity;
        // The intent is built from the tapped view's context but started from the stored activity.
        // The extra is always the app guide type, whatever the stored partner's type.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Context context = view.getContext();
        Intent intent = new Intent(context, SamplePartnerActivity.class);
        intent.putExtra("sample_partner_type", SamplePartner.Type.APP_GUIDE);
        mainActivity.startActivity(intent);
    }

    public SampleGuideClickListener(MainActivity mainActivity, SamplePartner samplePartner) {
        this.activity = mainActivity;
        this.partner = samplePartner;
    }
}
