/*
 * Builds the top-level settings menu. getMenuItems creates the rows, each a ClickableMenuItem with
 * a title, a status string read at build time, and a MenuItemAction whose index picks the screen
 * to open, with two dividers between groups. View models come lazily from SettingsModelProvider
 * through Koin. The blocked-call count is fetched synchronously inside getMenuItems by blocking on
 * a suspend call.
 */
package ai.telvabex.vito.ui.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.local.prefs.SecureLocalUserPrefs;
import app.settings.menu.BlockSummaryAction;
import app.settings.menu.SettingsMenuActivity;
import app.settings.menu.SettingsMenuViewModel;
import app.settings.menu.SettingsMenuViewModel.ClickableMenuItem;
import app.settings.menu.SettingsMenuViewModel.DividerMenuItem;
import app.settings.menu.SettingsMenuViewModel.MenuItem2;

import com.mingchuangyi.sujibao.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

public final class SettingsActivity extends SettingsMenuActivity {

    /**
     * Created on the first getValue from getSettingsViewModel; SYNCHRONIZED lets concurrent first
     * reads share one instance.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsModelProvider(this, null, null));

    @Override
    public List<MenuItem2> getMenuItems() {
        try {
            String title = getString(R.string.security_lock);
            SecureLocalUserPrefs appPrefs = SecureLocalUserPrefs.INSTANCE;
            // Status strings are computed once per call, so they stay as built until getMenuItems
            // runs again.
            String status = getString(appPrefs.getUseLock2() ? R.string.in_use : R.string.not_in_use);
            MenuItemAction action = new MenuItemAction(0, this);

            String joiPayTitle = getString(R.string.notification_setting);

            NotificationManagerCompat appNotiPrefs = NotificationManagerCompat.from(this);
            // Shows the app-level notification state reported by the system.
            String joiPayStatus = getString(!appNotiPrefs.areNotificationsEnabled() ? R.string.not_in_use: R.string.in_use);
            MenuItemAction joiPayAction = new MenuItemAction(1, this);

            String callSurveyTitle = getString(R.string.cellular_data);
            // The label depends on enum order: ordinal 0 shows allow_cellular_network and ordinal
            // 1 shows only_wifi_network. Reordering the NetworkPolicy constants would swap the
            // labels, and any further constant throws NoWhenBranchMatchedException.
            int i = appPrefs.getUploadConfig().ordinal();
            String callSurveyStatus;
            if (i == 0) {
                callSurveyStatus = getString(R.string.allow_cellular_network);
            } else if (i == 1) {
                callSurveyStatus = getString(R.string.only_wifi_network);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            MenuItemAction callSurveyAction = new MenuItemAction(2, this);

            MenuItem2 dividerMenuItem = new DividerMenuItem();

            String blockListTitle = getString(R.string.block_call_record);
            SettingsMenuViewModel settingsViewModel = getSettingsViewModel();
            BlockSummaryAction summaryAction = new BlockSummaryAction(settingsViewModel);
            // runBlocking blocks the calling thread until the suspend count finishes, and its
            // result fills the blocked_count format; for example, a count of 3 is passed as the
            // format argument 3.
            String blockListStatus = getString(R.string.blocked_count, BuildersKt.<Integer>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> summaryAction.count(continuation)));
            MenuItemAction blockListAction = new MenuItemAction(3, this);

            String manageAccountTitle = getString(R.string.manage_account);
            MenuItemAction manageAccountAction = new MenuItemAction(4, this);

            MenuItem2 dividerMenuItem2 = new DividerMenuItem();

            String readTermAction = getString(R.string.read_term);
            MenuItemAction readTermAction2 = new MenuItemAction(5, this);

            String aboutTitle = getString(R.string.oss_notice);
            MenuItemAction aboutAction = new MenuItemAction(6, this);

            // The indices passed to MenuItemAction count clickable rows only, so the rows at array
            // positions 4 and 5 use indices 3 and 4, and positions 7 and 8 use 5 and 6.
            MenuItem2[] value = new MenuItem2[] {
                new ClickableMenuItem(title, status, action),
                new ClickableMenuItem(joiPayTitle, joiPayStatus, joiPayAction),
                new ClickableMenuItem(callSurveyTitle, callSurveyStatus, callSurveyAction),
                dividerMenuItem,
                new ClickableMenuItem(blockListTitle, blockListStatus, blockListAction),
                new ClickableMenuItem(manageAccountTitle, "", manageAccountAction),
                dividerMenuItem2,
                new ClickableMenuItem(readTermAction, "", readTermAction2),
                new ClickableMenuItem(aboutTitle, "", aboutAction)
            };
            return CollectionsKt.listOf(value);
        } catch (Throwable cause) {
            // Routed through rethrow, so any throwable, checked ones included, leaves unchanged
            // without being wrapped or declared.
            throw rethrow(cause);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView titleView = this.getBinding().toolbarInclude.titleText;
        titleView.setText(getString(R.string.settings));

        TextView versionView = this.getBinding().versionInfo;
        // The version text is a fixed literal rather than a value read from package info.
        versionView.setText("현재 버전 2.1.0-558d1909f");
    }

    private SettingsMenuViewModel getSettingsViewModel() {
        Lazy vm = this.viewModel$delegate;
        return (SettingsMenuViewModel) vm.getValue();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(cause).
        throw (T) thrown;
    }
}
