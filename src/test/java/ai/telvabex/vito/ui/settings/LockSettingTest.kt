package ai.telvabex.vito.ui.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import app.billing.data.waitFor
import app.local.prefs.SecureLocalUserPrefs
import app.ui.binding.PinInputBinding
import app.util.sha256
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 7.2: the lock switch sets a PIN (entered twice, stored as SHA-256), the change row replaces it, switching off removes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockSettingTest {
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun enter(lock: LockActivity, pin: String) {
        val keys = lock.binding as PinInputBinding
        for (c in pin) fingerTap(listOf(keys.key0Button, keys.key1Button, keys.key2Button, keys.key3Button, keys.key4Button,
            keys.key5Button, keys.key6Button, keys.key7Button, keys.key8Button, keys.key9Button)[c - '0'])
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun setChangeAndRemoveThePin() {
        SecureLocalUserPrefs.clear()
        val settings = Robolectric.buildActivity(LockSettingActivity::class.java).setup().get()
        assertEquals(View.GONE, settings.binding.leftContainer.visibility)

        // switching the lock on asks for a new PIN
        tap(settings.binding.rightSwitch)
        val set = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LockActivity.Mode.SET, set.intent.getSerializableExtra("mode"))
        val setLock = Robolectric.buildActivity(LockActivity::class.java, set.intent).setup().get()
        enter(setLock, "12")
        Screenshots.save(setLock, java.io.File("target/screenshots/pin_set.png"))
        enter(setLock, "34")
        assertNull(SecureLocalUserPrefs.lockPin2)
        enter(setLock, "1234")
        waitFor { setLock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(setLock).resultCode)
        assertEquals("1234".sha256(), SecureLocalUserPrefs.lockPin2)
        shadowOf(settings).receiveResult(set.intent, Activity.RESULT_OK, null)
        assertTrue(SecureLocalUserPrefs.useLock)
        assertEquals(View.VISIBLE, settings.binding.leftContainer.visibility)

        // change: a wrong confirmation starts over, a matching one replaces the PIN
        tap(settings.binding.leftContainer)
        val change = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LockActivity.Mode.CHANGE, change.intent.getSerializableExtra("mode"))
        val changeLock = Robolectric.buildActivity(LockActivity::class.java, change.intent).setup().get()
        enter(changeLock, "5678")
        enter(changeLock, "5670")
        assertEquals(changeLock.getString(com.mingchuangyi.sujibao.R.string.incorrect_pin_desc), ShadowToast.getTextOfLatestToast())
        assertFalse(changeLock.isFinishing)
        enter(changeLock, "5678")
        enter(changeLock, "5678")
        waitFor { changeLock.isFinishing }
        assertEquals("5678".sha256(), SecureLocalUserPrefs.lockPin2)

        // switching off removes the lock and the PIN
        tap(settings.binding.rightSwitch)
        assertFalse(SecureLocalUserPrefs.useLock)
        assertNull(SecureLocalUserPrefs.lockPin2)
        assertEquals(View.GONE, settings.binding.leftContainer.visibility)
    }
}
