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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The intro pages (job 1.8 of shared/jobs.md) as the app runs them. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {

    // the stand-in on loopback, signed in (the intro's last page records it on the account)
    @Before
    fun signInFirst() = runBlocking { signIn("code-intro", fetchUser = false) }

    /** 1.8: the new user's intro pages through to the recording settings page and records the scene as shown. */
    @Test
    fun newUserIntroPagesThroughAndIsRecordedAsShown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), IntroActivity::class.java)
            .putExtra("scene", IntroActivity.Scene.NEW_USER)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val next = activity.findViewById<Button>(R.id.next_btn)
        for (page in 1..3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, pager.currentItem)
        }
        assertEquals(activity.getString(R.string.intro_rec_setting_next_btn), next.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue("new_user" in SecureLocalUserPrefs.shownIntroScenes)
    }
}
