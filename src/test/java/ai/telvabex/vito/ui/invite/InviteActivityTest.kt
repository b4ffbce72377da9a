/*
 * Checks the invite screen against the signed-in account. The code read from the stored user must
 * appear on screen, and tapping its container must put exactly that code on the clipboard. The
 * share button must open a chooser whose text holds the link, the code line and the share title.
 * Activity starts are taken from the screen's shadow queue, so no other app is needed.
 */
package ai.telvabex.vito.ui.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import app.billing.data.waitFor
import com.mingchuangyi.sujibao.R
import java.time.Duration
import org.junit.Assert.assertTrue
import app.billing.data.TestRepositories
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import app.billing.data.signIn
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The invite screen shows the user's invite code, copies it and shares it through the system share sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteActivityTest {
    /**
     * The test reads the invite code from SecureLocalUserPrefs.user after this sign-in; the !!
     * fails if no user is stored.
     */
    @Before
    fun signInFirst() = runBlocking { signIn("code-invite") }

    @Test
    fun copiesAndSharesTheInviteCode() {
        val code = SecureLocalUserPrefs.user!!.inviteCode
        val screen = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(code, screen.binding.countText.text.toString())
        assertEquals(screen.getString(R.string.invite_copy), screen.findViewById<TextView>(R.id.tv4).text.toString())
        fingerTap(screen.binding.container)
        Screenshots.save(screen, java.io.File("target/screenshots/invite.png"))
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(code, clip.getItemAt(0).text.toString())
        // the share button, named by the label beside it, opens the system share sheet with the invite link (AppsFlyer OneLink) and the code
        val share = screen.binding.header.secondButton
        val row = share.parent as ViewGroup
        // The share button has no text of its own; its label is the next child in the same row.
        assertEquals(screen.getString(R.string.share), (row.getChildAt(row.indexOfChild(share) + 1) as TextView).text.toString())
        fingerTap(share)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and the shared text is taken
        // from that inner intent.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The code sits escaped inside the link's parameters, so it is matched in that form.
        assertTrue(text.contains("coupon%253Fcode%253D$code"))
        assertTrue(text.endsWith(screen.getString(R.string.invite_code, code)))
        // The title line must be followed by a newline. Passing the text as the assertion message
        // prints it if this check fails.
        assertTrue(text, text.contains(screen.getString(R.string.invite_share_msg_title, screen.getString(R.string.app_name)) + "\n"))
    }
}
