/*
 * Runs the lock settings screen: a lock switch bound to lockEnabled, a biometric switch backed by
 * LockSwitchPreference, a change-PIN row and a biometric row. lockEnabled starts from the stored
 * preference, and its observer reacts to every change. Turning the lock on without a stored PIN
 * starts LockActivity in SET mode with request code 0. Turning it off clears the use-lock flag and
 * the PIN. onActivityResult for code 0 writes the outcome into both the preferences and
 * lockEnabled, which runs the observer again and refreshes which rows are visible.
 */
package ai.telvabex.vito.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.biometric.BiometricManager;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ui.binding.SettingsBinding;
import app.ui.binding.ToolbarBindingBase;
import app.local.prefs.SecureLocalUserPrefs;
import app.ui.BaseActivity;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LockSettingActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned at the end of onCreate; the observer throws if it ever finds this still null.
     */
    public SettingsBinding binding;
    public final LockSwitchPreference lockPreference =new LockSwitchPreference();
    /**
     * Seeded once at construction from the stored preference; after that, changes come through
     * setValue.
     */
    public final MutableLiveData<Boolean> lockEnabled = new MutableLiveData<>(SecureLocalUserPrefs.INSTANCE.getUseLock2());


    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {}
    }

    @Override
    public void onActivityResult(int requestCode ,int resultCode,Intent data) {
        // Code 0 is the PIN setup started by the observer, and -1 is the value treated as success.
        // Example: cancelling gives resultCode 0, so setUseLock(false) runs and the switch goes
        // back off.
        if (requestCode == 0) {
            SecureLocalUserPrefs.INSTANCE.setUseLock(resultCode == -1);
            lockEnabled.setValue(resultCode == -1);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lock_setting);

        SettingsBinding binding = (SettingsBinding) viewDataBinding;

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        binding.setLifecycleOwner(this);
        binding.setCheckedState(this.lockEnabled);
        binding.setViewModel(this.lockPreference);

        ToolbarBindingBase toolbarBindingBase = binding.footer;
        toolbarBindingBase.setLifecycleOwner(this);

        TextView textView = toolbarBindingBase.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        textView.setText(this.getString(R.string.security_lock));
        ImageButton imageButton = toolbarBindingBase.backButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "backBtn");

        // Type 0 is the back action; type 1 below opens the change-PIN flow with request code 1.
        UtilsKt.setOnClick(imageButton,true, new ClickHandler(0, this));

        LinearLayout linearLayout = binding.leftContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "changePinWrap");
        UtilsKt.setOnClick(linearLayout, true, new ClickHandler(1, this));


        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026)\n            }\n        }");
        this.binding = binding;

        // LiveData sends its current value once this activity is started, so the observer also
        // runs on startup with the stored value and sets both rows' visibility.
        lockEnabled.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Boolean enabled = (Boolean) obj;
                // Preference side effects run only while isResumed is true, whereas the visibility
                // updates below always run.
                if (isResumed) {
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    // Three cases: on with a stored PIN stores nothing; off clears the flag and
                    // the PIN; on without a PIN asks for a new one.
                    if (!enabled || SecureLocalUserPrefs.INSTANCE.getLockPin2()!= null) {
                        if (!enabled) {
                            SecureLocalUserPrefs y1 = SecureLocalUserPrefs.INSTANCE;
                            y1.setUseLock(false);
                            y1.setLockPin(null);
                        }
                    } else {
                        // The outcome returns through onActivityResult with request code 0.
                        startActivityForResult(new Intent(LockSettingActivity.this, LockActivity.class).putExtra("mode", LockActivity.Mode.SET), 0);
                    }
                }
                SettingsBinding currentBinding = LockSettingActivity.this.binding;
                LinearLayout changePinWrap;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                changePinWrap = currentBinding.leftContainer;

                Intrinsics.checkNotNullExpressionValue( changePinWrap, "binding.changePinWrap");
                // The change-PIN row is shown only while a PIN is stored, so clearing the PIN
                // above hides it.
                changePinWrap.setVisibility(SecureLocalUserPrefs.INSTANCE.getLockPin2() != null ? View.VISIBLE : View.GONE);

                SettingsBinding currentBinding2 = LockSettingActivity.this.binding;
                View lockBiometricWrap;
                if (currentBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                else lockBiometricWrap = currentBinding2.rightContainer;

                Intrinsics.checkNotNullExpressionValue(lockBiometricWrap, "binding.lockBiometricWrap");

                // The biometric row needs both a stored PIN and canAuthenticate returning 0.
                lockBiometricWrap.setVisibility(SecureLocalUserPrefs.INSTANCE.getLockPin2() != null && BiometricManager.from(LockSettingActivity.this).canAuthenticate(255) == 0 ? View.VISIBLE:View.GONE);
            }
        });
    }
}
