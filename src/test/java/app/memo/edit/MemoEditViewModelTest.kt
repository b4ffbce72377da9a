/*
 * Runs MemoEditViewModel end to end against the Room database and the BackendServer: it signs in
 * for a token, makes a partner through PartnerRepository, seeds a record and a second partner,
 * then adds a memo, asks for memo counts, and removes the memo. The view model writes
 * asynchronously, so every step polls either the stored partner or the view model's live values
 * before asserting. The order matters: removal takes the single memo that the add produced.
 */
package app.memo.edit

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.local.VitoDatabase
import app.api.error.VitoApi
import app.billing.data.BillRepository
import app.billing.data.PartnerRepository
import app.billing.data.waitFor
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Adds and removes a partner's memo tags through MemoEditViewModel, against the app's Room DB and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemoEditViewModelTest {

    @Test
    fun addAndRemoveMemos() {
        // The host is set before any call below, so the sign-in and partner requests reach the
        // BackendServer's URL.
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        val koin = GlobalContext.get()
        val db = koin.get<VitoDatabase>()
        // The token stored in SecureLocalUserPrefs authorises the partner calls that follow.
        SecureLocalUserPrefs.token = runBlocking { koin.get<ShopRepository>().authWechat("code-memo") }.token
        val partnerRepo = PartnerRepository(PartnerRemoteDataSource(koin.get<VitoApi>()), db.partnerDao)
        val partnerId = runBlocking {
            val id = partnerRepo.checkAndMakePartnerIfNeeded(Partner(uid = "uid-memo", name = "Wang", number = "+8613800000002"))
            // A record on the phone makes the partner visible; another partner already has a similar memo.
            db.recordDao.insertRecords(arrayOf(Record(id = -1, uid = "r-memo", partnerId = id, recDate = Date(System.currentTimeMillis() + 60_000), localPath = "/sdcard/r.m4a")))
            db.partnerDao.upsertLocalPartners(listOf(Partner(id = 900, uid = "uid-other", status = Partner.PartnerStatus.NORMAL, memos = listOf(Partner.Memo.Info("VIP buyer")))))
            id
        }

        val vm = MemoEditViewModel(partnerId, 10, partnerRepo, BillRepository(db.partnerSummaryDao))
        // Every later step acts on the loaded partner, so the test blocks until the view model has
        // one.
        waitFor { vm.partner.value != null }

        vm.addMemo(Partner.Memo.NewMemo("VIP"))
        // The test polls the stored partner rather than the view model, so the memo has reached
        // Room before the assertion below reads the view model.
        waitFor { runBlocking { db.partnerDao.getById(partnerId) }?.memos.orEmpty().any { it.text == "VIP" } }
        assertEquals(listOf("VIP"), vm.memos.value!!.map { it.text })

        vm.searchQueries.trySend("buyer")
        waitFor { vm.memoCounts.value != null }
        // A single pair is expected: the other partner's "VIP buyer" memo, counted once, for the
        // query "buyer".
        assertEquals(listOf("VIP buyer" to 1), vm.memoCounts.value!!.map { it.first.text to it.second })

        // single() fails unless exactly one memo is left from the add above.
        vm.removeMemo(vm.memos.value!!.single())
        waitFor { runBlocking { db.partnerDao.getById(partnerId) }?.memos.orEmpty().isEmpty() }
        assertTrue(vm.memos.value!!.isEmpty())
    }
}
