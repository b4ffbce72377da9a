/*
 * Drives the profile screen under Robolectric with a signed-in session. It builds the activity,
 * checks the account line, declines and then accepts the logout confirmation, and follows the
 * restart intent into the launch screen. Between steps, idle() advances the main looper so that
 * dialogs, fragment commits and posted work actually run, while waitFor polls for results that
 * finish asynchronously. SecureLocalUserPrefs is the state the test reads to judge the session: a
 * non-null token means still signed in.
 */
package ai.telvabex.vito.ui.profile

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.ui.launch.LaunchActivity
import app.billing.data.signIn
import app.launch.LoginFragment2
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.billing.data.waitFor
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.ui.binding.FilterListBindingBase
import app.ui.dialog.MessageDialog
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The profile screen shows the account signed in and logs out after the confirmation (POST /v2/user/logout) and the app restarts at the
 * launch screen, which asks for a login again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileActivityTest {
    /**
     * Runs every main-looper task due within the next second of simulated time, so a dialog shown
     * or a fragment committed by a click exists before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun logOut() {
        // signIn suspends, so runBlocking holds the test until the session is stored and the
        // activity created next finds it.
        runBlocking { signIn("profile-code") }
        // Set before the activity is built so the screen sees this auth type when it fills its
        // views.
        SecureLocalUserPrefs.authType = app.auth.AuthType.WECHAT
        // setup() takes the activity through create, start and resume, so binding and views exist
        // on return.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Kept from before the logout so the same button can be checked after it.
        val logout = activity.binding.button
        idle()
        Screenshots.save(activity, File("target/screenshots/profile.png"))
        // the account line names the WeChat account signed in
        assertEquals("profile-code", activity.binding.titleText.text.toString())
        // the confirmation declined: still signed in
        logout.performClick()
        // Lets the confirmation dialog be committed so it can be found by its tag.
        idle()
        (activity.supportFragmentManager.findFragmentByTag("show_logout_confirm") as MessageDialog).dismiss()
        idle()
        assertNotNull(SecureLocalUserPrefs.token)
        logout.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("show_logout_confirm") as MessageDialog
        // The dialog's view is bound with FilterListBindingBase, and its emptyText view is what
        // confirms the logout here.
        DataBindingUtil.getBinding<FilterListBindingBase>(dialog.requireView())!!.emptyText.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The restart is started only after the logout request returns, so this polls with peek,
        // which leaves the intent queued for the next line to take.
        waitFor { app.peekNextStartedActivity()?.component?.className == LaunchActivity::class.java.name }
        val restart = app.nextStartedActivity
        // FLAG_ACTIVITY_CLEAR_TASK removes the old task, so the profile screen cannot be reached
        // again with back.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(logout.isEnabled)
        assertEquals(activity.getString(com.mingchuangyi.sujibao.R.string.log_out), logout.text.toString())
        assertNull(SecureLocalUserPrefs.token)

        // the next start shows the login screen, not the main screen
        val controller = Robolectric.buildActivity(LaunchActivity::class.java, restart).setup()
        val launch = controller.get()
        waitFor { launch.supportFragmentManager.findFragmentById(R.id.content_container) is LoginFragment2 }
        // closed as the app closes it, so it no longer answers the next test's WeChat replies
        controller.pause().stop().destroy()
        // After destroy the launch screen has started nothing else, so it went no further than the
        // login fragment.
        assertNull(shadowOf(launch).peekNextStartedActivity())
    }
}
