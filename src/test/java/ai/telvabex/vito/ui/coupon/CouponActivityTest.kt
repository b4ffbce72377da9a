package ai.telvabex.vito.ui.coupon

import android.os.Looper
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
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 12.1: a coupon code typed on the coupon screen is redeemed with the backend. */
@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {
    private val backend = BackendServer.shared

    @Before
    fun signIn() = runBlocking {
        AppConfig.INSTANCE.hostUrl = backend.url
        SecureLocalUserPrefs.token = GlobalContext.get().get<ShopRepository>().authWechat("code-coupon").token
    }

    @Test
    fun redeemTypedCoupon() {
        backend.addCoupon("SPRING7", 7)
        val before = backend.coinsOf("wechat:code-coupon")
        val screen = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.ToolbarBaseBinding>(
            screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.inputField.setText("SPRING7")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.actionButton.performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag("show_coupon_code_is_correct") != null }
        assertEquals(before + 7, backend.coinsOf("wechat:code-coupon"))
    }
}
