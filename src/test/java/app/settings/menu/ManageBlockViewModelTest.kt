/*
 * Blocks and then unblocks a partner through ManageBlockViewModel, with PartnerRepository built on
 * the Koin API client and the Room partner DAO. After blocking, the one active partner must carry
 * a Blocked memo first. UnblockPartnerAction must then restore status NORMAL and leave no Blocked
 * memo. The whole test runs inside runBlocking, so each suspend call finishes before the next
 * assertion.
 */
package app.settings.menu

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.source.local.VitoDatabase
import app.api.error.VitoApi
import app.billing.data.PartnerRepository
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Blocks a partner and unblocks it again through ManageBlockViewModel, against the app's Room DB and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManageBlockViewModelTest {
    @Test
    fun blockThenUnblock() = runBlocking {
        // The host is set before ShopRepository is fetched and used, so sign-in goes to the
        // BackendServer.
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        val users = GlobalContext.get().get<ShopRepository>()
        SecureLocalUserPrefs.token = users.authWechat("code-1").token
        val koin = GlobalContext.get()
        // PartnerRepository as the app's FileDefinition builds it
        val vm = ManageBlockViewModel(PartnerRepository(PartnerRemoteDataSource(koin.get<VitoApi>()), koin.get<VitoDatabase>().partnerDao))
        val number = "+8613800000001"
        vm.blockPartnerCoroutine(Partner(uid = "uid-1", name = "Li", number = number), true)
        // A null errorMessage shows that the block call went through before the local table is
        // read.
        assertNull(vm.errorMessage.value)
        // single() requires exactly one active partner, the one the block stored locally.
        val blocked = vm.repo.local.getAllActive().single()
        assertTrue(blocked.memos!!.first() is Partner.Memo.Blocked)

        UnblockPartnerAction(vm, blocked).unblock()
        val unblocked = vm.repo.local.getAllActive().single()
        assertEquals(Partner.PartnerStatus.NORMAL, unblocked.status)
        assertTrue(unblocked.memos.orEmpty().none { it is Partner.Memo.Blocked })
    }
}
