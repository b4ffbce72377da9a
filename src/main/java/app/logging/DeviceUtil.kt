/*
 * Holds a shared atomic counter and two standalone helpers: one reads the SIM country code, the
 * other converts a compact duration string into milliseconds.
 */
package app.logging

import ai.telvabex.vito.App
import android.content.Context
import android.telephony.TelephonyManager
import java.util.concurrent.atomic.AtomicInteger

object DeviceUtil {
    @JvmField
    val counter = AtomicInteger()

    fun getSimCountry(): String? {
        // Any failure falls back to "KR"; otherwise whatever simCountryIso returns is passed
        // through unchanged.
        return try {
            val tm = App.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.simCountryIso
        } catch (e: Throwable) {
            "KR"
        }
    }

    fun parseDurationMillis(duration: String): Long {
        // Each unit is optional but must appear in d, h, m, s, ms order, and a non-matching string
        // returns 0; "2m5s" gives 2*60000 + 5*1000 = 125000.
        val groups = Regex("^\\s*([0-9]+d)?([0-9]+h)?([0-9]+m)?([0-9]+s)?([0-9]+ms)?\\s*$").find(duration)?.groupValues
            ?.takeIf { it.size == 6 } ?: return 0
        return groups
            .drop(1)
            .map { it.filter(Char::isDigit).toLongOrNull() ?: 0L }
            .let { (days, hours, minutes, secs, millis) ->
                (days * 24 * 60 * 60 * 1000) +
                (hours * 60 * 60 * 1000) +
                (minutes * 60 * 1000) +
                (secs * 1000) +
                millis
            }
    }
}
