/*
 * Lets the user choose whether uploads may use cellular data. onCreate binds the layout, wires the
 * toolbar, shows the stored NetworkPolicy in a radio group, and writes the new policy to
 * SecureLocalUserPrefs on each change. SettingsActivity reads the same preference to build its
 * cellular row label.
 */
package ai.telvabex.vito.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.AppExtensionsKt;
import app.auth.NetworkPolicy;
import app.ui.binding.RadioGroupBinding;
import app.ui.binding.ToolbarBindingBase;
import app.logging.AppLogger;
import app.local.prefs.SecureLocalUserPrefs;
import app.ui.BaseActivity;

import com.mingchuangyi.sujibao.R;

public final class NetSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_net_setting);
        // The generated binding is cast to RadioGroupBinding to reach toolbarInclude and
        // radioGroup; a layout that produces a different binding class would fail here.
        RadioGroupBinding binding = (RadioGroupBinding) dataBinding;

        ActionBar actionBar = getSupportActionBar();
        // Hides the default title, because the included toolbar's titleText shows it instead.
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);
        binding.setLifecycleOwner(this);

        ToolbarBindingBase toolbarBinding = binding.toolbarInclude;
        toolbarBinding.setLifecycleOwner(this);

        TextView title = toolbarBinding.titleText;
        title.setText(getString(R.string.cellular_data));

        ImageButton backButton = toolbarBinding.backButton;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Sends the toolbar back button through the dispatcher, so registered back
                // callbacks run just as they do for a system back press.
                NetSettingActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });

        RadioGroup radioGroup = binding.radioGroup;

        SecureLocalUserPrefs appPrefs = SecureLocalUserPrefs.INSTANCE;
        // The initial choice is selected before the listener is attached, so restoring it does not
        // write the preference back. Any stored policy other than ALLOW_CELLULAR shows wifi_only.
        radioGroup.check(appPrefs.getUploadConfig() == NetworkPolicy.ALLOW_CELLULAR ? R.id.allow_cellular : R.id.wifi_only);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                NetworkPolicy policy;
                AppExtensionsKt.logDebug2(AppLogger.INSTANCE, NetSettingActivity.this.tag, "setOnCheckedChangeListener");
                SecureLocalUserPrefs prefs = SecureLocalUserPrefs.INSTANCE;
                // Any id other than allow_cellular maps to ONLY_WIFI, including -1, which
                // RadioGroup passes when its check is cleared.
                if (checkedId == R.id.allow_cellular) policy = NetworkPolicy.ALLOW_CELLULAR;
                else policy = NetworkPolicy.ONLY_WIFI;
                // Stores the policy through the preference's property delegate
                prefs.setUploadConfig(policy);
            }
        });

        RadioGroupBinding rsb = (RadioGroupBinding) dataBinding;
    }
}
