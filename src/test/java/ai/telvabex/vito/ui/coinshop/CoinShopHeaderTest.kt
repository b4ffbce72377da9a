/*
 * Signs in a fixed test account, opens the coin shop and checks that its toolbar count matches the
 * server's coins. It then checks that the empty shop's guide button carries the guide's name and
 * starts SamplePartnerActivity when tapped.
 */
package ai.telvabex.vito.ui.coinshop

import ai.telvabex.vito.App
import ai.telvabex.vito.fingerTap
import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity
import android.widget.Button
import com.mingchuangyi.sujibao.R
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import app.billing.data.signIn
import app.billing.data.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The coin shop's header shows the coins the server holds for the signed-in user; an empty shop offers the guide. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CoinShopHeaderTest {
    @Test
    fun headerShowsTheServersCoins() {
        // signIn suspends, so runBlocking holds the test until the account exists and the app is
        // signed in, before the shop is built.
        runBlocking { signIn("code-shop-header") }
        val activity = Robolectric.buildActivity(EldeLinActivity::class.java, Intent(App.instance, EldeLinActivity::class.java)).setup().get()
        val header = activity.binding.toolbarBinding.coinCount
        // The count is filled only after the server answers, so the text is read once it is
        // non-empty.
        waitFor { header.text.isNotEmpty() }
        // a new account starts with the server's default_service_coin (3)
        assertEquals("3", header.text.toString())
        // nothing recorded yet: the list offers the app guide, by its word, and a finger's tap opens it
        waitFor { activity.findViewById<Button?>(R.id.btn_guide) != null }
        ai.telvabex.vito.Screenshots.save(activity, java.io.File("target/coin-shop.png"))
        val guide = activity.findViewById<Button>(R.id.btn_guide)
        assertEquals(activity.getString(R.string.sample_partner_app_guide_name), guide.text.toString())
        fingerTap(guide)
        // The tap starts the partner screen through the activity, and the shadow's next started
        // intent names the class it targets.
        assertEquals(SamplePartnerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
