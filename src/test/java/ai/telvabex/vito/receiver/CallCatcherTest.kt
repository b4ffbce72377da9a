/*
 * Sends the phone-state broadcasts of an answered call that then ends (RINGING, OFFHOOK, IDLE) to
 * the app's own package. It then checks that unique work named "scan" was queued and that
 * AppConfig holds the last state and a call time no earlier than the test's start.
 */
package ai.telvabex.vito.receiver

import ai.telvabex.vito.App
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import app.billing.data.waitFor
import app.local.prefs.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An answered call that ends, seen through the manifest's PHONE_STATE receiver, notes the call and queues a scan. */
@RunWith(RobolectricTestRunner::class)
class CallCatcherTest {
    private fun phoneState(state: String) = App.instance.sendBroadcast(
        Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(App.instance.packageName)
            .putExtra(TelephonyManager.EXTRA_STATE, state))

    @Test
    fun endedCallQueuesAScan() {
        val before = System.currentTimeMillis()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        val work = WorkManager.getInstance(App.instance)
        // The receiver may queue the work after sendBroadcast returns, so the test polls for it.
        waitFor { work.getWorkInfosForUniqueWork("scan").get().isNotEmpty() }
        assertEquals(TelephonyManager.EXTRA_STATE_IDLE, AppConfig.INSTANCE.lastCallState)
        assertTrue(AppConfig.INSTANCE.lastInComingCallAt >= before)
    }
}
