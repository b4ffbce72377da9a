/*
 * Signs in and marks the welcome intro as seen before each test, so MainActivity starts without
 * the intro getting in the way. One test starts the activity from a push intent carrying a
 * click_uri and waits for it to launch the settings screen. The other stores a promotion popup,
 * resumes the activity a second time and checks the dialog's buttons, then taps the primary button
 * and checks that the popup's id becomes blocked.
 */
package app.ui.main

import app.billing.data.signIn
import ai.telvabex.vito.App
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import ai.telvabex.vito.api.model.PromotionPopup
import ai.telvabex.vito.ui.main.MainActivity
import ai.telvabex.vito.ui.settings.SettingsActivity
import android.content.Intent
import app.billing.data.waitFor
import app.local.prefs.SecureLocalUserPrefs
import app.ui.dialog.PromotionPopupDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The main screen's first resume opens what a notification asked for; a later resume shows a stored promotion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationOpenAndPopupTest {
    @Before
    fun signedIn() {
        val koin = GlobalContext.get()
        // signIn suspends, so it runs to completion here before any activity starts.
        runBlocking {
            signIn("code-main-open")
        }
        // the welcome intro was seen already
        SecureLocalUserPrefs.shownIntroScenes = listOf("new_user")
    }

    /** A notification's click_uri opens its screen. */
    @Test
    fun notificationOpensItsScreen() {
        val intent = Intent(App.instance, MainActivity::class.java)
            .putExtra("from", "push").putExtra("click_uri", "app://sampleapp.example/open?target=settings")
        // setup() runs create, start and resume, so this is the first resume, which reads the push
        // extras.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // peekNextStartedActivity leaves the intent queued, so it can be checked again on each
        // poll until the settings screen shows up.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == SettingsActivity::class.java.name }
    }

    /** A stored promotion not blocked shows in the popup dialog when the screen comes back. */
    @Test
    fun storedPromotionShowsOnResume() {
        // Id 7 is not in popupBlocked yet, so the popup qualifies to be shown.
        SecureLocalUserPrefs.storedPromoPopups = listOf(PromotionPopup(7, "新年活动", body = "**送金币**", primary = PromotionPopup.Button("去看看")))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The pause and resume give the screen its second resume, the one that shows stored
        // promotions.
        controller.pause().resume()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("popup_dlg") != null }
        // The cast fails if something else holds the "popup_dlg" tag.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("popup_dlg") as PromotionPopupDialog
        Screenshots.save(dialog.dialog!!.window!!.decorView, java.io.File("target/screenshots/promotion_dialog.png"))
        // its button shows with its word, the two stand-ins that size the buttons stay out of sight
        assertFalse(dialog.binding.primaryDummyButton.isShown || dialog.binding.secondaryDummyButton.isShown)
        assertEquals("去看看", dialog.binding.primaryButton.text.toString())
        // fingerTap is used instead of performClick.
        fingerTap(dialog.binding.primaryButton)
        // Tapping the primary button records id 7 as blocked.
        assertTrue(7 in SecureLocalUserPrefs.popupBlocked)
    }
}
