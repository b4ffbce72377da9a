/*
 * Walks the lock settings screen through setting, changing and removing a PIN. Tapping a setting
 * makes LockSettingActivity start LockActivity for a result with a "mode" extra. Robolectric only
 * records that request, so the test builds LockActivity itself from the recorded intent, types
 * digits with enter(), and hands the result back with receiveResult. SecureLocalUserPrefs holds
 * the outcome: lockPin2 is the SHA-256 of the digit string, and useLock and useBiometricLock are
 * the flags the two switches write.
 */
package ai.telvabex.vito.ui.settings

import android.app.Activity
import android.os.Looper
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import app.billing.data.waitFor
import app.local.prefs.SecureLocalUserPrefs
import app.ui.binding.PinInputBinding
import app.util.sha256
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The lock switch sets a PIN (entered twice, stored as SHA-256), the change row replaces it, switching off removes it; the biometric switch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockSettingTest {
    /**
     * Taps one key per character. c - '0' turns '7' into index 7, which picks key7Button from the
     * list ordered 0 to 9, and a character other than a digit goes out of range. It then drains
     * the main looper so the activity has handled the whole entry before returning.
     */
    private fun enter(lock: LockActivity, pin: String) {
        val keys = lock.binding as PinInputBinding
        for (c in pin) fingerTap(listOf(keys.key0Button, keys.key1Button, keys.key2Button, keys.key3Button, keys.key4Button,
            keys.key5Button, keys.key6Button, keys.key7Button, keys.key8Button, keys.key9Button)[c - '0'])
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setChangeAndRemoveThePin() {
        // Starts from empty prefs, so no PIN or lock flag left by an earlier test can show the
        // switch as already on.
        SecureLocalUserPrefs.clear()
        // a phone with a fingerprint enrolled (the biometric switch is offered once a PIN is set)
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val settings = Robolectric.buildActivity(LockSettingActivity::class.java).setup().get()
        // With no PIN set, the container holding the change row is hidden.
        assertEquals(View.GONE, settings.binding.leftContainer.visibility)

        // switching the lock on asks for a new PIN
        assertEquals(settings.getString(R.string.security_lock), settings.binding.rightSwitch.text.toString())
        fingerTap(settings.binding.rightSwitch)
        // The tap's start request is recorded on the shadow, not run, and is taken here with its
        // intent.
        val set = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LockActivity.Mode.SET, set.intent.getSerializableExtra("mode"))
        val setLock = Robolectric.buildActivity(LockActivity::class.java, set.intent).setup().get()
        // The first entry is 1234 typed in two parts ("12", then "34"). After that first entry
        // lockPin2 is still null: the PIN is stored only once the second entry of 1234 matches it.
        enter(setLock, "12")
        Screenshots.save(setLock, java.io.File("target/screenshots/pin_set.png"))
        enter(setLock, "34")
        assertNull(SecureLocalUserPrefs.lockPin2)
        enter(setLock, "1234")
        // The activity finishes on its own after storing, so the wait polls isFinishing.
        waitFor { setLock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(setLock).resultCode)
        assertEquals("1234".sha256(), SecureLocalUserPrefs.lockPin2)
        // Delivers the result to the settings screen by hand; only then are useLock and the hidden
        // container checked.
        shadowOf(settings).receiveResult(set.intent, Activity.RESULT_OK, null)
        assertTrue(SecureLocalUserPrefs.useLock)
        assertEquals(View.VISIBLE, settings.binding.leftContainer.visibility)

        // The biometric switch turns fingerprint unlocking on
        assertEquals(settings.getString(R.string.lock_biometric), settings.binding.leftSwitch.text.toString())
        fingerTap(settings.binding.leftSwitch)
        assertTrue(SecureLocalUserPrefs.useBiometricLock)
        Screenshots.save(settings, java.io.File("target/screenshots/lock_setting.png"))

        // change: a wrong confirmation starts over, a matching one replaces the PIN
        assertEquals(settings.getString(R.string.change_pin), (settings.binding.leftContainer.getChildAt(0) as TextView).text.toString())
        fingerTap(settings.binding.leftContainer)
        val change = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LockActivity.Mode.CHANGE, change.intent.getSerializableExtra("mode"))
        val changeLock = Robolectric.buildActivity(LockActivity::class.java, change.intent).setup().get()
        // The first entry, 5678, is taken as the new PIN. The confirmation 5670 does not match, so
        // a toast appears and the screen stays open to start over; then 5678 entered twice
        // replaces the stored hash.
        enter(changeLock, "5678")
        enter(changeLock, "5670")
        assertEquals(changeLock.getString(R.string.incorrect_pin_desc), ShadowToast.getTextOfLatestToast())
        assertFalse(changeLock.isFinishing)
        enter(changeLock, "5678")
        enter(changeLock, "5678")
        waitFor { changeLock.isFinishing }
        assertEquals("5678".sha256(), SecureLocalUserPrefs.lockPin2)

        // switching off removes the lock and the PIN
        fingerTap(settings.binding.rightSwitch)
        assertFalse(SecureLocalUserPrefs.useLock)
        assertNull(SecureLocalUserPrefs.lockPin2)
        assertEquals(View.GONE, settings.binding.leftContainer.visibility)
    }
}
