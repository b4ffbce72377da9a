/*
 * A PIN lock screen that works in one of three modes read from the launching intent: setting a new
 * four-digit PIN, changing it, or checking it to unlock. Keypad input arrives through the view
 * model's digits flow. Each emission fills the indicator checkboxes. Once four digits are in, SET
 * and CHANGE record or confirm the PIN and store its SHA-256 hash in secure prefs, while LOCK
 * compares the hash with the stored one. The pinCode flow keeps the first entry between the two
 * set-up passes and drives the title texts. Success always leaves through finishWithResult, and
 * back or cancel through cancel.
 */
package ai.telvabex.vito.ui.settings

import ai.telvabex.vito.App
import app.logging.AppLogger
import app.auth.logLockEvent
import app.auth.observeFlow
import app.ui.binding.CheckableItemBinding
import app.local.prefs.SecureLocalUserPrefs
import app.ui.BaseActivity
import app.settings.menu.BiometricCallback
import app.settings.menu.PinEntryViewModel
import app.util.sha256
import com.mingchuangyi.sujibao.R

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockActivity : BaseActivity() {

    lateinit var binding: CheckableItemBinding
    /**
     * The activity must be started with a Mode under "mode". If the extra is missing, the cast to
     * the non-null type fails on first access.
     */
    val mode: Mode by lazy {
        intent.getSerializableExtra("mode") as Mode
    }

    /**
     * Defaults to false. When true, cancelling in LOCK mode finishes the activity instead of
     * sending the task to the background, and success opens LockSettingActivity.
     */
    private val forLockSetting: Boolean by lazy {
        intent.getBooleanExtra("for_lock_setting", false)
    }

    private val viewModel: PinEntryViewModel by viewModel()

    /**
     * Both API branches give the same 50 ms pulse, used as feedback for a wrong PIN.
     */
    fun vibrate2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect1 = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)

            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(vibrationEffect1)
        } else {
            //deprecated in API 26
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            v.vibrate(50)
        }
    }

    /**
     * In LOCK mode, unless opened from lock settings, the lock screen is not finished: the whole
     * task moves to the background with this screen still on top.
     */
    fun cancel(@Suppress("UNUSED_PARAMETER") v: View?) {
        setResult(Activity.RESULT_CANCELED)
        if (mode == Mode.LOCK && !forLockSetting) {
            AppLogger.INSTANCE.logLockEvent("lock", "canceled, go to home")
            moveTaskToBack(true)
        } else {
            finish()
        }
    }

    /**
     * Back goes through cancel, so in LOCK mode it cannot dismiss the lock screen.
     */
    override fun onBackPressed() {
        cancel(null)
    }

    enum class Mode {
        SET,
        CHANGE,
        LOCK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_lock)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.icon.setImageResource(when (mode) {
            Mode.LOCK -> R.drawable.ic_unlock_animated
            else -> R.drawable.ic_lock
        })
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColor(R.color.colorPrimary)
        }

        // A non-null pinCode means a first entry is held and waiting for confirmation, so both
        // texts ask to repeat it. Otherwise they show the prompt for the current mode.
        viewModel.pinCode.observeFlow(this) { pin1 ->
            binding.subtitleText.setText(
                    if (pin1 != null) {
                        R.string.check_pin
                    } else {
                        when (mode) {
                            Mode.SET -> R.string.set_lock_pin
                            Mode.CHANGE -> R.string.change_pin
                            Mode.LOCK -> R.string.remove_pin
                        }
                    })
            binding.titleText.setText(
                    if (pin1 != null) {
                        R.string.check_pin_desc
                    } else {
                        when (mode) {
                            Mode.SET -> R.string.set_lock_pin_desc
                            Mode.CHANGE -> R.string.change_pin_desc
                            Mode.LOCK -> R.string.remove_pin_desc
                        }
                    })
        }

        // Boxes are checked by position. For example, "12" checks the first two children and
        // clears the rest. Every child of the container is cast to CheckBox.
        viewModel.digits.observeFlow(this) { pin ->
            binding.container.children.forEachIndexed { index, view ->
                (view as CheckBox).isChecked = index < pin.length
            }
            // Below four digits only the indicators change.
            if (pin.length < 4) return@observeFlow
            when (mode) {
                Mode.SET, Mode.CHANGE -> {
                    // This is read before the block below changes pinCode, so it is true only on
                    // the confirming pass. Example: "1234" first is stored in pinCode and the
                    // screen stays open. "1234" again saves the hash and finishes. "1235" instead
                    // resets pinCode and setup restarts.
                    val hadPin = viewModel.pinCode.value != null
                    // The first entry is remembered, the second one has to match it before the pin is stored
                    val correct = viewModel.digits.value.takeIf { it.length == 4 }?.let { first ->
                        if (viewModel.pinCode.value == null) {
                            viewModel.pinCode.value = first
                            true
                        } else if (viewModel.pinCode.value == first) {
                            SecureLocalUserPrefs.lockPin2 = first.sha256()
                            true
                        } else {
                            viewModel.pinCode.value = null
                            false
                        }
                    } ?: false

                    // The field is cleared on every outcome, and the resulting "" emission
                    // unchecks all boxes before returning at the length check.
                    viewModel.digits.value = ""
                    if (!correct) {
                        vibrate2()
                        Toast.makeText(this, R.string.incorrect_pin_desc, Toast.LENGTH_SHORT).show()
                    } else if (hadPin) {

                        lifecycleScope.launch {
                            finishWithResult()
                        }

                    }
                }
                Mode.LOCK -> {
                    // Only the hash is compared, because the prefs hold no plain PIN. A value
                    // whose length is not exactly four counts as wrong.
                    val correct = viewModel.digits.value.takeIf { it.length == 4 }?.let {
                        it.sha256() == SecureLocalUserPrefs.lockPin2
                    } ?: false
                    if (!correct) {
                        viewModel.digits.value = ""
                        vibrate2()
                        Toast.makeText(this, R.string.incorrect_pin_desc, Toast.LENGTH_SHORT).show()
                    } else {

                        // On success the digits are not cleared, so the boxes stay filled while
                        // the unlock icon animates.
                        lifecycleScope.launch {
                            showUnlockIcon()
                            finishWithResult()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The prompt is shown on every resume in LOCK mode when biometrics are enabled. Its
        // outcome is handled by BiometricCallback, which receives this activity.
        if (mode == Mode.LOCK) {
            if (SecureLocalUserPrefs.useBiometricLock) {
                val biometricPrompt = BiometricPrompt(this, BiometricCallback(this))
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_lock_title))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                        .setNegativeButtonText(getString(R.string.cancel))
                        .build()
                biometricPrompt.authenticate(promptInfo)
            }
        }
    }

    private fun showUnlockIcon() {
        // A new drawable is loaded each time, then reset before start so the animation plays from
        // its first frame.
        val drawable = ContextCompat.getDrawable(App.configuration, R.drawable.ic_unlock_animated) as AnimatedVectorDrawable
        binding.icon.setImageDrawable(drawable)
        drawable.reset()
        drawable.start()
    }

    private fun finishWithResult() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
        if (forLockSetting) {
            startActivity(Intent(this, LockSettingActivity::class.java))
        }
    }

    companion object {
        /** For the biometric callback and the unlock coroutine, which live outside the class. */
        fun showUnlockIcon(activity: LockActivity) = activity.showUnlockIcon()

        fun finishWithResult(activity: LockActivity) = activity.finishWithResult()
    }
}
