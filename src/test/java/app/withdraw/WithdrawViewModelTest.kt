package app.withdraw

import ai.telvabex.vito.App
import android.os.Looper
import app.auth.AppsFlyerFactory
import app.billing.data.TestRepositories
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import c.a.a.repository.AnalyticsTracker
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Withdrawing the account with a reason (9.2) through WithdrawViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WithdrawViewModelTest {
    @Test
    fun withdrawWithAReason() {
        // the app's own tracker definition (AuthModuleDefinition binds it too), which storing the user reports to
        loadKoinModules(module(override = true) { single<AnalyticsTracker> { AppsFlyerFactory.INSTANCE.invoke(this, it) as AnalyticsTracker } })
        val koin = GlobalContext.get()
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        val remote = koin.get<ShopRepository>()
        SecureLocalUserPrefs.token = runBlocking { remote.authWechat("code-withdraw").token }
        val users = TestRepositories().users
        runBlocking { users.getUserInfo("test") }
        val vm = WithdrawViewModel(users)

        vm.reason = WithdrawViewModel.WithdrawReason.SECRET
        vm.withdraw()
        repeat(200) {
            if (vm.successMessage.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        }

        assertEquals(App.instance.getString(R.string.withdraw_done), vm.successMessage.value)
        // the server answers the withdrawn account no more
        assertNotNull(runCatching { runBlocking { remote.getUser() } }.exceptionOrNull())
    }
}
