/*
 * Runs the intro activity for two scenes and checks its pages, buttons and results. Before each
 * test a session is signed in against the local backend, because the last page records the shown
 * scene on the account. open() builds the activity with the scene as an intent extra, and shot()
 * waits out the page animations before saving a screenshot. The new-user path is checked through
 * the pager index, the button labels, the finish result and the prefs. The premium path is checked
 * through the cloud switch's label and its state after a tap.
 */
package ai.telvabex.vito.ui.welcome

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.data.remote.ShopRepository
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.koin.core.context.GlobalContext
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.billing.data.signIn
import org.junit.runner.RunWith
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import androidx.appcompat.widget.SwitchCompat
import app.billing.data.TestRepositories
import org.junit.Assert.assertFalse
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The intro pages as the app runs them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntroTest {

    // the stand-in on loopback, signed in (the intro's last page records it on the account)
    @Before
    fun signInFirst() = runBlocking { signIn("code-intro", fetchUser = false) }

    /** The new user's intro pages through to the recording settings page and records the scene as shown. */
    @Test
    fun newUserIntroPagesThroughAndIsRecordedAsShown() {
        // Each tap of next moves the pager one page, so after the tap in loop pass n the pager
        // sits at index n; three passes leave it on the fourth page.
        val activity = open(IntroActivity.Scene.NEW_USER)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val next = activity.findViewById<Button>(R.id.next_btn)
        for (page in 1..3) {
            shot(activity, "intro_new_user_$page")
            assertEquals(activity.getString(R.string.btn_next), next.text.toString())
            fingerTap(next)
            assertEquals(page, pager.currentItem)
        }
        shot(activity, "intro_new_user_4")
        // Only the last page relabels the button; tapping it finishes with RESULT_OK and adds
        // "new_user" to shownIntroScenes.
        assertEquals(activity.getString(R.string.intro_rec_setting_next_btn), next.text.toString())
        fingerTap(next)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue("new_user" in SecureLocalUserPrefs.shownIntroScenes)
    }

    /** A new member's welcome page, then the cloud page, whose worded switch turns the backup off. */
    @Test
    fun premiumWelcomeAndCloudBackupSwitch() {
        // A second sign-in with its own code replaces the session opened before the test, and the
        // membership is then updated for that account.
        runBlocking { signIn("code-intro-premium") }
        runBlocking { TestRepositories().users.updateUserMembership("intro") }
        // the stand-in's free plan has no start: it gets one, as a bought plan has
        SecureLocalUserPrefs.membership = SecureLocalUserPrefs.membership!!.copy(startAt = Date())
        val activity = open(IntroActivity.Scene.MEMBERSHIP_PREMIUM)
        shot(activity, "intro_membership")
        fingerTap(activity.findViewById(R.id.next_btn))
        shot(activity, "intro_cloud")
        val backup = activity.findViewById<SwitchCompat>(R.id.cloud_switch)
        assertEquals(activity.getString(R.string.intro_cloud_switch), backup.text.toString())
        // After this tap the activity's cloudSwitchOn must read false.
        fingerTap(backup)
        assertFalse(activity.cloudSwitchOn)
    }

    private fun open(scene: IntroActivity.Scene): IntroActivity {
        // The scene travels as the "scene" extra; setup() runs the activity through create, start
        // and resume, so its first page is showing on return.
        val intent = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java).putExtra("scene", scene)
        return Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
    }

    // each page fades its texts in: the screenshot waits them out
    private fun shot(activity: Activity, name: String) {
        // idleFor advances the paused main looper's clock by 3 seconds and runs the animation
        // frames due in that time, so the capture shows the texts fully in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Screenshots.save(activity, File("target/screenshots/$name.png"))
    }
}
