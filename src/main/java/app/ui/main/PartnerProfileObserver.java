/*
 * For each emitted Partner, shows a new ProfileDialog under the "profile_dialog" tag; the dialog's
 * actions go to a PartnerActionListener that reaches the activity through this observer.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import app.ui.dialog.ProfileDialog;

public final class PartnerProfileObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public PartnerProfileObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(T obj) {
        Partner partner = (Partner) obj;
        new ProfileDialog(partner, new PartnerActionListener(this)).show(this.activity.getSupportFragmentManager(), "profile_dialog");
    }
}
