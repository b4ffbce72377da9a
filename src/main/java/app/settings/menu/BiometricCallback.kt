/*
 * On a successful biometric check, shows the lock activity's unlock icon, waits briefly, then
 * finishes the activity with its result.
 */
package app.settings.menu

import ai.telvabex.vito.ui.settings.LockActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BiometricCallback(private val activity: LockActivity) :
  BiometricPrompt.AuthenticationCallback() {
  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    activity.lifecycleScope.launch {
      LockActivity.showUnlockIcon(activity)
      // The 200 ms pause keeps the unlock icon on screen before the activity closes.
      delay(200)
      LockActivity.finishWithResult(activity)
    }
  }
}
