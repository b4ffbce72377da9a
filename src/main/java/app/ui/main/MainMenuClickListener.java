/*
 * Click handler that triggers a refresh on the activity's drawer view model. It passes false as
 * the first argument and lets the default-argument helper fill in the omitted one.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.view.View;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MainActivity.Companion companion = MainActivity.Companion;
        MainListViewModel.refresh$default(mainActivity.getDrawerViewModel(), false, null, 2);
    }

    public MainMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
