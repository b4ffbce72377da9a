/*
 * Click listener for the edit toolbar's back button: it turns edit mode off through the main
 * activity's drawer view model, passing null as the second argument.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.view.View;

/**
 * The edit toolbar's back button: leaves edit mode, which also clears the selection.
 */
public final class EditBackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public EditBackClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getDrawerViewModel().setEditMode(false, null);
    }
}
