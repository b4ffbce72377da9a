/*
 * Runs the click action for one settings menu row. SettingsActivity creates one instance per row,
 * with a fixed index and itself as target, and invoke switches on that index to open the matching
 * screen. Except for the security row's event log, every branch acts only while the target's
 * isResumed field is true, so a tap that arrives when the activity is not resumed does nothing.
 * The block-list and terms rows first check App's configuration online flag; when offline they
 * show a not-connected dialog instead. invoke always returns Unit.INSTANCE, the Function0 result
 * Kotlin callers expect.
 */
package ai.telvabex.vito.ui.settings;

import ai.telvabex.vito.App;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.auth.AppExtensionsKt;
import app.logging.NoOpActionEight;
import app.local.prefs.SecureLocalUserPrefs;
import app.ui.BaseActivity;
import app.ui.dialog.MessageDialog;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MenuItemAction extends Lambda implements Function0 {

    /**
     * Selects the branch in invoke. SettingsActivity uses 0 through 6 in menu order, with the
     * security lock first and the open-source notices last; dividers are not counted.
     */
    public final int index;
    /**
     * Held as Object but cast to SettingsActivity in every branch, so a target of any other type
     * fails with ClassCastException when the row is clicked.
     */
    public final Object target;

    public MenuItemAction(int index, Object target) {
        super(0);
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                ((SettingsActivity) (target)).logEvent("menu_setting_security");
                if (((SettingsActivity) (target)).isResumed) {
                    // With the lock enabled, the row opens LockActivity in LOCK mode with
                    // for_lock_setting set. With the lock disabled, it goes straight to
                    // LockSettingActivity.
                    if (SecureLocalUserPrefs.INSTANCE.getUseLock2()) {
                        SettingsActivity settingsActivity = (SettingsActivity) target;
                        Intent lockIntent = new Intent(settingsActivity, LockActivity.class);
                        lockIntent.putExtra("mode", LockActivity.Mode.LOCK);
                        lockIntent.putExtra("for_lock_setting", true);
                        // This launch alone adds a second flag bit to the one value that the other
                        // launches in this class pass to setFlags.
                        lockIntent.setFlags(268435456 | 536870912);
                        settingsActivity.startActivity(lockIntent);
                    } else {
                        SettingsActivity settingsActivity = (SettingsActivity) target;
                        Intent lockSettingIntent = new Intent(settingsActivity, LockSettingActivity.class);
                        lockSettingIntent.setFlags(536870912);
                        settingsActivity.startActivity(lockSettingIntent);
                    }
                }
                break;
            case 1:
                if (((SettingsActivity) (target)).isResumed) {
                    SettingsActivity settingsActivity = (SettingsActivity) target;
                    Intent intent = new Intent(settingsActivity, NotiSettingActivity.class);
                    intent.setFlags(536870912);
                    settingsActivity.startActivity(intent);
                }
                break;
            case 2:
                if (((SettingsActivity) (target)).isResumed) {
                    SettingsActivity settingsActivity = (SettingsActivity) target;
                    Intent intent = new Intent(settingsActivity, NetSettingActivity.class);
                    intent.putExtra("activity", "first");
                    intent.setFlags(536870912);
                    settingsActivity.startActivity(intent);
                }
                break;
            case 3:
                if (((SettingsActivity) (target)).isResumed) {
                    // When offline, no navigation happens; the user gets a non-cancelable
                    // not_connected message dialog whose OK text is paired with
                    // NoOpActionEight.INSTANCE.
                    if (!App.Companion.getConfiguration().online) {
                        SettingsActivity settingsActivity = (SettingsActivity) target;
                        FragmentManager fragmentManager = settingsActivity.getSupportFragmentManager();
                        String fmTag = "not_connected";
                        String message = settingsActivity.getString(R.string.not_connected);
                        String okText = settingsActivity.getString(R.string.OK);
                        NoOpActionEight noOpActionEight = NoOpActionEight.INSTANCE;
                        Pair okAction = new Pair<>(okText, noOpActionEight);
                        MessageDialog dialog = new MessageDialog(null, null, message, null, okAction, null, null, null);
                        dialog.setCancelable(false);
                        // The tag lookup keeps repeated taps from stacking a second copy while a
                        // not_connected dialog is still attached; in that case the dialog built
                        // above is simply dropped.
                        if (fragmentManager.findFragmentByTag(fmTag) == null) dialog.show(fragmentManager, fmTag);
                    } else {
                        SettingsActivity settingsActivity = (SettingsActivity) target;
                        Intent bbIntent = new Intent(settingsActivity, ManageBlockActivity.class);
                        bbIntent.setFlags(536870912);
                        settingsActivity.startActivity(bbIntent);
                    }
                }
                break;
            case 4: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                if (settingsActivity.isResumed) {
                    Intent maIntent = new Intent(settingsActivity, ManageAccountActivity.class);
                    maIntent.setFlags(536870912);
                    settingsActivity.startActivity(maIntent);
                }

                break;
            }
            case 5:
                if (((SettingsActivity) (target)).isResumed) {
                    if (!App.Companion.getConfiguration().online) {
                        SettingsActivity settingsActivity = (SettingsActivity) target;
                        FragmentManager fragmentManager = settingsActivity.getSupportFragmentManager();
                        String fmTag = "not_connected";
                        String message = settingsActivity.getString(R.string.not_connected);
                        String okText = settingsActivity.getString(R.string.OK);
                        NoOpActionEight noOpActionEight = NoOpActionEight.INSTANCE;
                        Pair okAction = new Pair<>(okText, noOpActionEight);
                        MessageDialog dialog = new MessageDialog(null, null, message, null, okAction, null, null, null);
                        dialog.setCancelable(false);
                        if (fragmentManager.findFragmentByTag(fmTag) == null) dialog.show(fragmentManager, fmTag);
                    } else {
                        // When online, the terms screen is opened through
                        // AppExtensionsKt.gotoTermActivity instead of through an Intent built
                        // here.
                        AppExtensionsKt.gotoTermActivity((SettingsActivity) target);
                    }
                }
                break;
            case 6:
                if (((SettingsActivity) (target)).isResumed) {
                    SettingsActivity settingsActivity = (SettingsActivity) target;
                    Intent licenseIntent = new Intent(settingsActivity, OssLicensesMenuActivity.class);
                    licenseIntent.setFlags(536870912);
                    settingsActivity.startActivity(licenseIntent);
                }
                break;
            default:
                // Any index outside 0 to 6 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
        return Unit.INSTANCE;
    }
}
