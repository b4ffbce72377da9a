package app.membership.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.data.remote.HistoryRepository
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.CloudMarkingBoard
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My membership (11.1) through its view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MembershipViewModelTest {
    private val koin = GlobalContext.get()
    private val billing by lazy { BillingRepository(koin.get<HistoryRepository>(), koin.get()) }
    private val records by lazy { RecordRepository(koin.get(), koin.get(), koin.get(), koin.get(), CloudMarkingBoard.instance, koin.get(), koin.get()) }
    private val users by lazy { UserRepository(koin.get<ShopRepository>(), records, billing) }

    @Before
    fun signIn() = runBlocking {
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        SecureLocalUserPrefs.token = koin.get<ShopRepository>().authWechat("code-membership").token
    }

    @Test
    fun newUserIsOnTheFreePlanAndNoBasicPlanIsOffered() {
        val vm = MembershipViewModel(billing, users)

        // what fetchUserMembership ends in (its user refresh needs the analytics tracker, which App's Koin lacks)
        runBlocking { users.updateUserMembership("membership_activity") }
        val membership = vm.membership.await { it != null }!!
        // a free membership: the status screen closes itself instead of showing it
        assertTrue(membership.membershipSpec.isFree())
        assertEquals("免费版", membership.spec.title)

        // the server's plans are "free" and "premium": there is no "basic" plan to list
        vm.loadItems()
        assertEquals(true, vm.noBasicPlan.await { it == true })
        assertEquals(emptyList<MembershipViewModel.Item>(), vm.items.value)
    }

    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }
}
