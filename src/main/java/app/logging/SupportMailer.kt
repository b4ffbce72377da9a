/*
 * Prepares support material from the app instance: a send intent addressed to a fixed support
 * address with the signed-in user's email in the subject, and an encrypted copy of the newest log.
 * exportLatestLog picks the most recently modified file whose name starts with "FileLog", encrypts
 * its bytes and writes them to "logs" in the same directory, replacing any earlier export.
 */
package app.logging

import ai.telvabex.vito.App
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.local.prefs.SecureLocalUserPrefs
import app.util.toByteArray
import com.mingchuangyi.sujibao.R
import java.io.File
import java.io.FilenameFilter

object SupportMailer {

    fun buildFeedbackIntent(): Intent {
        val context = App.instance
        val shareIntent = Intent(Intent.ACTION_SEND)
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        @Suppress("UNUSED_VARIABLE") val simOperator = telephonyManager.networkOperatorName
        shareIntent.type = "plain/Text"
        shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.biz_email_address)))
        // A user must be signed in; a null user throws here.
        val email = SecureLocalUserPrefs.user!!.email
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.enterprise_coupon_email_title, email))
        // trimIndent strips the shared leading indentation of the resource text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.enterprise_coupon_email_content).trimIndent())
        return shareIntent
    }

    @Throws(Exception::class)
    fun exportLatestLog(): File {
        // Throws if the directory cannot be listed or holds no matching file, as the declared
        // exception lets Java callers expect.
        val logFiles = App.instance.logDirectory.listFiles(LogFileFilter)!!
        val logFile = logFiles.maxByOrNull { it.lastModified() }!!
        val aesCipher = AesCipher("AES/CBC/PKCS5Padding", AesCipher.KEY_A)
        val logBytes = logFile.toByteArray()
        // A failed encryption yields null.
        val encrypted = try {
            aesCipher.encryptCipher.doFinal(logBytes)
        } catch (e: Exception) {
            null
        }
        val exportFile = File(App.instance.logDirectory, "logs")
        exportFile.delete()
        // A failed encryption throws a NullPointerException here, before anything is written.
        val exportBytes = encrypted!!
        val outputStream = exportFile.outputStream().buffered()
        outputStream.write(exportBytes)
        outputStream.flush()
        outputStream.close()
        return exportFile
    }

    object LogFileFilter : FilenameFilter {
        @Suppress("ReplaceCallWithBinaryOperator")
        override fun accept(dir: File?, name: String?): Boolean = name?.startsWith("FileLog") ?: false
    }
}
