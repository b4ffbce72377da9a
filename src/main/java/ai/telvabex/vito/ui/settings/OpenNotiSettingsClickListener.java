/*
 * Opens the system's app notification settings page for this package when the bound row is
 * clicked. It uses the settings activity both to read the package name and to start the intent.
 */
package ai.telvabex.vito.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.ui.binding.SwitchSettingsBinding;

import kotlin.ResultKt;

public final class OpenNotiSettingsClickListener implements View.OnClickListener {

    public final SwitchSettingsBinding switchBinding;
    public final NotiSettingActivity settingsActivity;

    public OpenNotiSettingsClickListener(SwitchSettingsBinding switchBinding, NotiSettingActivity settingsActivity) {
        this.switchBinding = switchBinding;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View it) {
        try {
            Activity activity = settingsActivity;
            Intent intent = new Intent();
            NotiSettingActivity notiSettingsActivity = settingsActivity;

            // APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE targets this app's own page rather
            // than the device-wide notification list.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, notiSettingsActivity.getPackageName());

            activity.startActivity(intent);
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
    }
}
