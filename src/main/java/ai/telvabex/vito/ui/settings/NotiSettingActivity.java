/*
 * Shows the notification settings screen. It binds a MarketingConsentViewModel obtained lazily
 * through NotiSettingModelProvider, and lets the content row open the system notification settings
 * for this app. It refreshes the in-use label from the system each time it resumes. The marketing
 * consent panel appears only when the view model has a marketingTermId.
 */
package ai.telvabex.vito.ui.settings;

import ai.telvabex.vito.App;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.ui.binding.SwitchSettingsBinding;
import app.ui.binding.ToolbarBindingBase;
import app.ui.BindingActivity;
import app.settings.menu.MarketingConsentViewModel;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotiSettingActivity extends BindingActivity<SwitchSettingsBinding> {

    /**
     * Resolved on the first getValue, which happens in onCreate when the binding receives the view
     * model. SYNCHRONIZED makes concurrent first reads share one instance.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NotiSettingModelProvider(this, null, null));

    @Override
    public int getLayoutRes() {
        return R.layout.activity_noti_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchSettingsBinding binding = getBinding();
        binding.setLifecycleOwner(this);
        binding.setViewModel((MarketingConsentViewModel) viewModel.getValue());

        ToolbarBindingBase toolbarBinding = binding.toolbarBinding;
        toolbarBinding.setLifecycleOwner(this);

        TextView title = toolbarBinding.titleText;
        title.setText(getString(R.string.notification_setting));

        ImageButton backBtn = toolbarBinding.backButton;

        UtilsKt.setOnClick(backBtn, true, new Function1() {
            @Override
            public Object invoke(Object p1) {
                NotiSettingActivity.this.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        });
        // Tapping the row leaves the app for the system notification settings; onResume then
        // updates the label when the user returns.
        binding.contentLayout.setOnClickListener(new OpenNotiSettingsClickListener(binding, this));

        View marketingSwitch = binding.panelLayout;
        // A null marketingTermId hides the panel with GONE, so the panel also takes no layout
        // space.
        boolean exists = ((MarketingConsentViewModel) viewModel.getValue()).marketingTermId != null;
        marketingSwitch.setVisibility(exists ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView pushStatus = ((SwitchSettingsBinding) getBinding()).titleText;
        App app = App.Companion.getConfiguration();
        // Read on every resume rather than once in onCreate, because notification permission can
        // change in system settings while this screen is in the background.
        pushStatus.setText(getString(NotificationManagerCompat.from(app).areNotificationsEnabled() ? R.string.in_use : R.string.not_in_use));
    }
}
