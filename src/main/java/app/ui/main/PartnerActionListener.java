/*
 * Carries out actions picked in a partner's profile dialog on the main activity, which it reaches
 * through the owning PartnerProfileObserver. "block" opens the block-partner dialog with
 * "list_profile" as its source. "call" logs an event and opens the phone dialer with the partner's
 * number, converted by toLocalNumber. Any other action string is ignored.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.main.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.auth.AppExtensionsKt;
import app.ui.BaseActivity;
import app.ui.dialog.ProfileDialog;

public final class PartnerActionListener implements ProfileDialog.ProfileActionListener {
    public final PartnerProfileObserver host;

    public PartnerActionListener(PartnerProfileObserver partnerProfileObserver) {
        this.host = partnerProfileObserver;
    }

    @Override
    public void onAction(Partner partner, String str) {
        // The hash comparison only narrows the candidates; the equals check that follows decides,
        // so a different string with the same hash does nothing.
        int hashCode = str.hashCode();
        if (hashCode != 3045982) {
            if (hashCode == 93832333 && str.equals("block")) {
                this.host.activity.showBlockPartnerDialog(partner, "list_profile");
            }
        } else if (str.equals("call")) {
            this.host.activity.logEvent("list_profile_call");
            Activity activity = this.host.activity;
            Intent intent = new Intent("android.intent.action.DIAL");
            StringBuilder builder = new StringBuilder("tel:");
            String str2 = partner.number;
            intent.setData(Uri.parse(builder.append(str2 != null ? AppExtensionsKt.toLocalNumber(str2) : null).toString()));
            activity.startActivity(intent);
        }
    }
}
