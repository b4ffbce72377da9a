/*
 * Logs a snapshot of the device's power state each time its broadcast arrives: doze mode,
 * interactivity, battery saver, and whether the app is exempt from battery optimizations. Every
 * value is read from PowerManager at the moment of receipt, and nothing is stored.
 */
package ai.telvabex.vito.receiver

import ai.telvabex.vito.App
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.auth.logFatal2
import app.logging.AppLogger

class IdleStateReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "IdleStateReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The cast is to a non-null type, so a null context throws here instead of skipping the
        // log.
        val pm = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The empty line before the closing quotes keeps a trailing newline after trimIndent()
        AppLogger.INSTANCE.logFatal2(
            TAG,
            """
            isDeviceIdleMode = ${pm.isDeviceIdleMode}
            isInteractive = ${pm.isInteractive}
            isPowerSaveMode = ${pm.isPowerSaveMode}
            isIgnoringBatteryOptimizations = ${pm.isIgnoringBatteryOptimizations(App.instance.packageName)}

            """.trimIndent()
        )
    }
}
