package app.controller

import app.billing.data.UserRepository
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import com.tencent.android.tpush.XGPushManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 17.1: after sign-in the push service's token is kept and registered with the backend. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @After
    fun noToken() {
        XGPushManager.serviceToken = null
    }

    @Test
    fun pushTokenIsRegistered() {
        val koin = GlobalContext.get()
        XGPushManager.serviceToken = "tpns-token-1"
        runBlocking {
            AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
            SecureLocalUserPrefs.token = koin.get<ShopRepository>().authWechat("code-push").token
            koin.get<UserRepository>().getUserInfo("test")
            koin.get<UserController>().updatePushToken(null)
        }
        assertEquals("tpns-token-1", AppConfig.INSTANCE.pushToken)
    }
}
