/*
 * Redeems coupon codes on the coupon screen against the shared backend and checks the screen's
 * contact link. Each test signs in first. redeemTypedCoupon types codes in through apply, which
 * idles the main looper a second and then clicks the action button. Each outcome is read from the
 * tagged dialog the screen shows.
 */
package ai.telvabex.vito.ui.coupon

import ai.telvabex.vito.Screenshots
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import app.billing.data.TestRepositories
import app.ui.dialog.MessageDialog
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertArrayEquals
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.billing.data.waitFor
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A coupon code typed on the coupon screen is redeemed with the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponActivityTest {
    private val backend = BackendServer.shared

    /**
     * Signs in with fetchUser set to false before each test, so the coupon account exists on the
     * backend.
     */
    @Before
    fun signInFirst() = runBlocking { signIn("code-coupon", fetchUser = false) }

    /** An unknown code is refused; the right one typed in lower case is redeemed. */
    @Test
    fun redeemTypedCoupon() {
        // The backend accepts SPRING7 as worth 7 coins; the balance is read after this and before
        // any redemption.
        backend.addCoupon("SPRING7", 7)
        val before = backend.coinsOf("wechat:code-coupon")
        val screen = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val binding = binding(screen)
        // An unknown code must raise the dialog tagged show_coupon_code_is_not_correct. That
        // dialog is dismissed so the next attempt starts with no dialog open.
        apply(binding, "NOPE1")
        waitFor { screen.supportFragmentManager.findFragmentByTag("show_coupon_code_is_not_correct") != null }
        (screen.supportFragmentManager.findFragmentByTag("show_coupon_code_is_not_correct") as MessageDialog).dismiss()
        // The lower-case spelling must still redeem SPRING7 and add its 7 coins.
        apply(binding, "spring7")
        waitFor { screen.supportFragmentManager.findFragmentByTag("show_coupon_code_is_correct") != null }
        assertEquals(before + 7, backend.coinsOf("wechat:code-coupon"))
    }

    /** The coupon screen's contact link opens the support mail to the business address. */
    @Test
    fun contactLinkOpensTheSupportMail() {
        // User info for "test" is fetched through the test repositories before the screen is
        // built.
        TestRepositories().users.let { runBlocking { it.getUserInfo("test") } }
        val screen = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val contact = binding(screen).subtitleView
        idle()
        Screenshots.save(screen, java.io.File("target/screenshots/coupon.png"))
        // single() requires exactly one clickable span in the subtitle.
        val link = (contact.text as Spanned).getSpans(0, contact.text.length, ClickableSpan::class.java).single()
        assertEquals(screen.getString(R.string.coupon_register_contact),
            contact.text.subSequence((contact.text as Spanned).getSpanStart(link), (contact.text as Spanned).getSpanEnd(link)).toString())
        // Calling onClick directly runs the span's action without any touch.
        link.onClick(contact)
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // EXTRA_EMAIL holds a one-address array: the business address from resources.
        assertArrayEquals(arrayOf(screen.getString(R.string.biz_email_address)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    /**
     * The screen's layout is the first child of the content view; !! fails if that child has no
     * data binding.
     */
    private fun binding(screen: CouponActivity) = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.ToolbarBaseBinding>(
        screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun apply(binding: app.ui.binding.ToolbarBaseBinding, code: String) {
        binding.inputField.setText(code)
        idle()
        // The one-second idle before the click lets work posted by setText run first.
        binding.actionButton.performClick()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
