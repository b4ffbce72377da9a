/*
 * Tracks call state from phone-state broadcasts and keeps the previous state in AppConfig, so each
 * broadcast can be compared with the one before it. A change from RINGING to OFFHOOK marks an
 * answered incoming call. A change from OFFHOOK to IDLE ends the call: it stamps the incoming-call
 * time if that flag was set, then asks SyncManager to schedule a sync.
 */
package ai.telvabex.vito.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.work.ExistingWorkPolicy
import app.auth.logFatal
import app.logging.AppLogger.INSTANCE as AppLogger
import app.local.prefs.AppConfig.INSTANCE as AppConfig
import app.sync.SyncManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallCatcher : BroadcastReceiver(), KoinComponent {

    private val callQueue: SyncManager by inject()

    companion object {
       private const val TAG = "CallCatcher"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val state = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)

        if (AppConfig.lastCallState != state) {
            AppLogger.logFatal(TAG, "state changed!: lastCallState=${AppConfig.lastCallState}, state=${state}")
        }

        // An outgoing call goes from IDLE to OFFHOOK, so it never sets this flag.
        if (AppConfig.lastCallState == TelephonyManager.EXTRA_STATE_RINGING
            && state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
            AppConfig.lastCallIsAnsweredIncomingCall = true
        }

        if (AppConfig.lastCallState == TelephonyManager.EXTRA_STATE_OFFHOOK
            && state == TelephonyManager.EXTRA_STATE_IDLE) {

            AppLogger.logFatal(TAG, "콜 종료!!")
            val now = System.currentTimeMillis()

            // The flag is cleared here so that a later outgoing call does not stamp the incoming
            // time again.
            if (AppConfig.lastCallIsAnsweredIncomingCall) {
                AppConfig.lastInComingCallAt = now
                AppConfig.lastCallIsAnsweredIncomingCall = false
            }

            // The sync is launched without waiting, so onReceive returns at once.
            GlobalScope.launch {
                callQueue.sync(TAG, 4L, ExistingWorkPolicy.APPEND_OR_REPLACE)
            }
        }

        // Saved last, so the checks above always compare against the previous broadcast; a null
        // state is stored as it is.
        AppConfig.lastCallState = state
    }
}
