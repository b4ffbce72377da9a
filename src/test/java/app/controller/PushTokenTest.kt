/*
 * Sets the push service token before sign-in, asks UserController to update the push token with no
 * value passed, and checks that AppConfig then holds the service's token.
 */
package app.controller

import app.billing.data.signIn
import app.local.prefs.AppConfig
import com.tencent.android.tpush.XGPushManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** After sign-in the push service's token is kept and registered with the backend. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @After
    fun noToken() {
        // XGPushManager.serviceToken is static, so it is cleared after each test to keep it out of
        // later tests in the same JVM.
        XGPushManager.serviceToken = null
    }

    @Test
    fun pushTokenIsRegistered() {
        val koin = GlobalContext.get()
        XGPushManager.serviceToken = "tpns-token-1"
        runBlocking {
            signIn("code-push")
            koin.get<UserController>().updatePushToken(null)
        }
        assertEquals("tpns-token-1", AppConfig.INSTANCE.pushToken)
    }
}
