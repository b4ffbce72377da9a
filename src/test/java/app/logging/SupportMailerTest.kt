/*
 * Signs in, then checks the feedback intent SupportMailer builds and the log file it exports. The
 * export is read back by decrypting it with AesCipher in AES/CBC/PKCS5Padding and comparing the
 * plaintext.
 */
package app.logging

import ai.telvabex.vito.App
import android.content.Intent
import app.billing.data.TestRepositories
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import app.billing.data.signIn
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The support mail goes to the business address for the signed-in user, and the newest file log is exported encrypted. */
@RunWith(RobolectricTestRunner::class)
class SupportMailerTest {
    @Test
    fun mailAndLogExport() {
        // The mail subject names the signed-in account, so sign-in comes first.
        runBlocking { signIn("support-code") }
        val app = App.instance
        val mail = SupportMailer.buildFeedbackIntent()
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(app.getString(R.string.biz_email_address)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // names the user by the account the stand-in gives (its WeChat code, then "@")
        assertEquals(app.getString(R.string.enterprise_coupon_email_title, "support-code@"), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // the newest "FileLog*" file is the one exported; other files in the folder are not logs
        File(app.logDirectory, "FileLog.1").apply { writeText("older"); setLastModified(1_000) }
        File(app.logDirectory, "FileLog.2").apply { writeText("newest log line"); setLastModified(2_000) }
        // other.txt is the newest file of all, so exporting it would mean the name filter had been
        // skipped.
        File(app.logDirectory, "other.txt").apply { writeText("not a log"); setLastModified(3_000) }
        val export = SupportMailer.exportLatestLog()
        // The export is written as a file named logs in the same log directory.
        assertEquals(File(app.logDirectory, "logs"), export)
        val plain = AesCipher("AES/CBC/PKCS5Padding", AesCipher.KEY_A).decryptCipher.doFinal(export.readBytes())
        // The decrypted bytes equal FileLog.2's text, the newer of the two logs by modified time.
        assertEquals("newest log line", String(plain))
    }
}
