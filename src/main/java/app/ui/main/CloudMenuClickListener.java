/*
 * Click listener for the cloud menu entry; a click only logs the "menu_cloud" event through the
 * main activity and opens nothing.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.CloudDrawerBaseBinding;
import app.ui.BaseActivity;

public final class CloudMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CloudMenuClickListener(CloudDrawerBaseBinding cloudDrawerBaseBinding, MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every click logs the same event, whichever view was clicked.
        this.activity.logEvent("menu_cloud");
    }
}
