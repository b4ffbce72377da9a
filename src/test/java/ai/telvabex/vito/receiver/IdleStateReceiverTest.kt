/*
 * Wraps AppLogger's delegate to catch error logs tagged IdleStateReceiver, toggles doze on the
 * shadowed PowerManager, and checks that each change produced one log whose first line reports the
 * new idle mode. The real logger is put back after each test.
 */
package ai.telvabex.vito.receiver

import ai.telvabex.vito.App
import android.content.Context
import android.os.Looper
import android.os.PowerManager
import app.logging.AppLogger
import app.logging.Logger2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The system's doze broadcast reaches the receiver App registers, which logs the power state. */
@RunWith(RobolectricTestRunner::class)
class IdleStateReceiverTest {
    private val logged = mutableListOf<String>()
    /**
     * Installed when the test instance is built, before the test runs; every call other than e
     * goes to the real logger unchanged.
     */
    private val original = AppLogger.delegate.also { real ->
        AppLogger.delegate = object : Logger2 by real {
            override fun e(tag: String, message: String?, throwable: Throwable?) {
                if (tag == "IdleStateReceiver") logged += message.orEmpty()
                real.e(tag, message, throwable)
            }
        }
    }

    @After
    fun restoreLogger() {
        AppLogger.delegate = original
    }

    /** The system turns doze on or off, which sends DEVICE_IDLE_MODE_CHANGED to the registered receivers. */
    private fun doze(on: Boolean) {
        shadowOf(App.instance.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsDeviceIdleMode(on)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dozeOnAndOffAreLogged() {
        doze(true)
        doze(false)
        // Only the first line of each message is compared, so whatever the receiver appends after
        // it does not matter.
        assertEquals(listOf(true, false), logged.map { it.lines().first() == "isDeviceIdleMode = true" })
    }
}
