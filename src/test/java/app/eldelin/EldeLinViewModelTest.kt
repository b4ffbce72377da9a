/*
 * Builds EldeLinViewModel and CoinHistoryViewModel by hand over the Koin repositories, after a
 * sign-in that skips the user fetch, and checks the rows they publish. The shop test first seeds
 * Room with a partner and two COMPLETE records. The history test redeems a coupon on BackendServer
 * and polls until the history arrives.
 */
package app.eldelin

import app.billing.data.signIn
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import app.billing.data.TestRepositories
import app.billing.data.waitFor
import app.data.dao.PartnerDao
import app.data.dao.RecordDao
import app.data.remote.ShopRepository
import app.eldelin.EldeLinViewModel.EldeLinItem
import backend.BackendServer
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The coin shop list and the coin history through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EldeLinViewModelTest {
    private val koin = GlobalContext.get()
    // the API client is built on first use, so it is asked for after host_url points at the stand-in
    private val repos by lazy { TestRepositories() }

    @Before
    fun signIn() = runBlocking {
        signIn("code-shop", fetchUser = false)
    }

    @Test
    fun shopListsTheServersPacks() = runBlocking {
        // two transcribed records of a known partner, neither bought yet
        koin.get<PartnerDao>().insert(Partner(id = 7, uid = "p7", status = Partner.PartnerStatus.NORMAL))
        koin.get<RecordDao>().insertRecords(arrayOf(1L, 2L).map {
            Record(id = it, uid = "r$it", partnerId = 7, status = Record.RecordStatus.COMPLETE, recDate = Date(it), duration = 60_000)
        }.toTypedArray())

        val vm = EldeLinViewModel(false, false, repos.users, repos.records, repos.billing)
        // The rows are read right after loadItems with no waitFor, so they must already be set
        // when it returns.
        vm.loadItems()

        val rows = vm.itemStates.value!!
        // The summary row comes first and the fixed footer last, with the server's two products
        // between them in order.
        assertEquals(EldeLinItem.CoinSummaryState(0, 2, 2), rows.first())
        assertEquals(listOf("10 次转写", "10 金币"), rows.filterIsInstance<EldeLinItem.ProductItem>().map { it.item.title })
        assertEquals(EldeLinItem.FixedFooterItem, rows.last())
    }

    @Test
    fun historyShowsARedeemedCoupon() = runBlocking {
        BackendServer.shared.addCoupon("HIST5", 5)
        // The coupon is made on the server and redeemed through ShopRepository, so the history
        // entry comes from the server.
        koin.get<ShopRepository>().applyCouponCode("HIST5")

        val vm = CoinHistoryViewModel(repos.users, repos.records, repos.billing)

        // CoinHistoryViewModel loads on its own after construction, and chargeItems stays null
        // until that load is done.
        waitFor { vm.chargeItems.value != null }
        val charges = vm.chargeItems.value!!
        assertTrue(charges.any { it.history.title.contains("HIST5") && it.history.count == 5 })
    }
}
