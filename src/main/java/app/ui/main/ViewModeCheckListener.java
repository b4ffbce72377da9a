/*
 * Switches the main list between grouping by partner and grouping by record when the settings
 * row's toggle changes. It logs the chosen view, rebuilds the list fragment and saves the choice
 * in AppConfig. It then darkens the icon of the active mode, greys out the other one, and shows a
 * short toast naming the new view.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui.binding.SettingsRowBinding;
import app.local.prefs.AppConfig;
import app.ui.BaseActivity;

import com.mingchuangyi.sujibao.R;

public final class ViewModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsRowBinding binding;
    public final MainActivity activity;

    public ViewModeCheckListener(SettingsRowBinding settingsRowBinding, MainActivity mainActivity) {
        this.binding = settingsRowBinding;
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // unchecked means the list is grouped by partner
        boolean z2 = !z;
        if (z2) {
            this.activity.logEvent("view_partner");
        } else {
            this.activity.logEvent("view_record");
        }
        this.activity.setupListFragment(z2);
        AppConfig appConfig = AppConfig.INSTANCE;
        AppConfig.isMainListGroupedByPartnerDelegate.setValue(appConfig, AppConfig.PROPERTIES[15], Boolean.valueOf(z2));
        ImageView imageView = this.binding.ivPerson;
        // When grouped by partner, the person icon uses color_333 and the time icon font_disable;
        // the record view swaps the two.
        imageView.setImageTintList(this.activity.getColorStateList(z2 ? R.color.color_333 : R.color.font_disable));
        ImageView imageView2 = this.binding.ivTime;
        imageView2.setImageTintList(this.activity.getColorStateList(z2 ? R.color.font_disable : R.color.color_333));
        // Cancelling the previous toast before showing the next keeps rapid toggles from queuing
        // toasts; the new toast is stored in the activity for the next change.
        Toast toast = this.activity.toast;
        if (toast != null) {
            toast.cancel();
        }
        MainActivity mainActivity = this.activity;
        Toast makeText = Toast.makeText(mainActivity, mainActivity.getString(z ? R.string.view_by_record : R.string.view_by_partner), 0);
        makeText.show();
        mainActivity.toast = makeText;
    }
}
