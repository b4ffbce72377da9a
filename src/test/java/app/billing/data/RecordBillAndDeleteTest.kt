/*
 * Runs unlocking and deletion end to end on the app's global Koin graph, Room database and
 * WorkManager, with BackendServer.shared as the server. Every test starts from registeredCall,
 * which leaves one call recording known to both sides. The billing tests then go through
 * unlockedAndTranscribed and wait on the unique "upload" and "scan" work. Koin, WorkManager and
 * server accounts live for the whole JVM, so each test signs in with its own code and
 * registeredCall clears queued work first.
 */
package app.billing.data

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.work.WorkManager
import app.auth.NetworkPolicy
import app.controller.BillRequestController
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.sync.SyncManager
import androidx.work.ExistingWorkPolicy
import app.ui.chat.DeleteRecordsJob
import app.ui.chat.RecordsViewModel
import app.ui.main.DeleteSelectedRecordsCoroutine
import app.ui.main.MainListViewModel
import backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date

/** Unlocking a record with coins and deleting records from the timeline and the partner screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordBillAndDeleteTest {
    /**
     * GlobalContext.get() needs Koin to be running already when the class is built, while the
     * database is fetched only on first use.
     */
    private val koin = GlobalContext.get()
    private val db by lazy { koin.get<VitoDatabase>() }

    /** Signs [code] in and leaves a call recording on the phone, registered on the server and in Room as a scan does; answers the partner and record ids. */
    private fun registeredCall(code: String): Pair<Long, Long> = runBlocking {
        signIn(code)
        // work an earlier test of this JVM left queued would keep the scan and the upload waiting
        WorkManager.getInstance(App.instance).run { cancelAllWork().result.get(); pruneWork().result.get() }
        LocalUserPrefs.instance.didRecordMigration2 = true
        val file = File(App.instance.filesDir, "$code.amr").apply { writeBytes(ByteArray(8000) { it.toByte() }) }
        // The partner is created on the server first, so the Room row carries the server's id.
        val partner = koin.get<PartnerRemoteDataSource>().postPartners(listOf(Partner(name = "Li", number = "+8613800000077"))).partners.single()
        db.partnerDao.upsertLocalPartners(listOf(partner))
        val local = Record(uid = "$code-1", partnerId = partner.id, localPath = file.path, size = file.length(), duration = 60_000, recDate = Date(), updatedAt = Date(0))
        val posted = koin.get<RecordsRemote>().postRecords(listOf(local)).ids!!.single()
        // Room keeps the record under the server's id and updatedAt, so both sides describe the
        // same row.
        db.recordDao.insertRecords(arrayOf(local.copy(id = posted.id, updatedAt = posted.updatedAt)))
        koin.get<RecordRepository>().updateRecordsFromServer()
        partner.id to posted.id
    }

    /**
     * single throws unless exactly one server record has this id, so a missing record also fails
     * here.
     */
    private fun serverStatus(recordId: Long) = runBlocking { koin.get<RecordsRemote>().getRecords(0L).records.single { it.id == recordId }.status }

    /** Unlocks a registered call with a coin: the coin is held, the record goes up and comes back transcribed, its bill waiting; answers the record id. */
    private fun unlockedAndTranscribed(code: String): Long {
        val (_, recordId) = registeredCall(code)
        SecureLocalUserPrefs.uploadConfig = NetworkPolicy.ALLOW_CELLULAR
        runBlocking { koin.get<BillRequestController>().requestBill(listOf(recordId)) }
        // The server holds 3 coins for the account. requestBill holds one, leaving 2 available on
        // the phone while the server still counts 3 until the record is billed.
        assertEquals(2, runBlocking { koin.get<BillingRepository>().getAvailableCoin() })
        val work = WorkManager.getInstance(App.instance)
        // singleOrNull keeps polling until the upload work exists. isFinished is also true for
        // failed or cancelled work, so the COMPLETE check below is what shows success.
        waitFor { work.getWorkInfosForUniqueWork("upload").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(Record.RecordStatus.COMPLETE, runBlocking { db.recordDao.getRecord(recordId) }.status)
        assertEquals(3, BackendServer.shared.coinsOf("wechat:$code"))
        return recordId
    }

    /**
     * 3 server coins minus the one billed leaves 2, and Room's record and the cached user budget
     * must agree with that.
     */
    private fun assertBought(code: String, recordId: Long) {
        assertEquals(2, BackendServer.shared.coinsOf("wechat:$code"))
        assertEquals(Record.BuyType.BUY, runBlocking { db.recordDao.getRecord(recordId) }.buyType)
        assertEquals(2, SecureLocalUserPrefs.user!!.budget!!.coin)
    }

    /** Once the unlocked record is transcribed, the next scan bills it: the server takes the coin and the record is bought. */
    @Test
    fun unlockWithCoins() {
        val recordId = unlockedAndTranscribed("code-unlock")
        // KEEP leaves a scan that is already queued in place rather than replacing it.
        runBlocking { koin.get<SyncManager>().requestSync("MainActivity resume", ExistingWorkPolicy.KEEP) }
        val work = WorkManager.getInstance(App.instance)
        waitFor { work.getWorkInfosForUniqueWork("scan").get().lastOrNull()?.state?.isFinished == true }
        assertBought("code-unlock", recordId)
    }

    /** A record already transcribed (still locked) is billed at once when unlocked. */
    @Test
    fun unlockATranscribedRecord() {
        val recordId = unlockedAndTranscribed("code-unlock-now")
        runBlocking { koin.get<BillRequestController>().requestBill(listOf(recordId)) }
        assertBought("code-unlock-now", recordId)
    }

    /** A record deleted on the timeline leaves it at once and is deleted on the server by the sync that follows. */
    @Test
    fun deleteFromTimeline() {
        val (_, recordId) = registeredCall("code-delete-timeline")
        assertEquals(1, runBlocking { db.recordDao.countVisibleRecords() })
        runBlocking { DeleteSelectedRecordsCoroutine(koin.get<MainListViewModel>(), listOf(recordId)).run() }
        assertEquals(0, runBlocking { db.recordDao.countVisibleRecords() })
        val work = WorkManager.getInstance(App.instance)
        // The server learns of the delete only through this scan. After it the count is still 0,
        // so the scan did not bring the record back.
        waitFor { work.getWorkInfosForUniqueWork("scan").get().lastOrNull()?.state?.isFinished == true }
        assertEquals(Record.RecordStatus.DELETED, serverStatus(recordId))
        assertEquals(0, runBlocking { db.recordDao.countVisibleRecords() })
    }

    /** Records deleted in the partner screen's record pane are deleted on the server and leave the pane. */
    @Test
    fun deleteFromPartnerScreen() {
        val (partnerId, recordId) = registeredCall("code-delete-pane")
        val records = koin.get<RecordRepository>()
        // observeRecordExtras is a flow, and first() takes its current list, which must hold only
        // the registered record.
        val pane = records.observeRecordExtras(partnerId)
        val entry = RecordsViewModel.RecordItem.RecordEntry(runBlocking { pane.first() }.single())
        // The job is awaited in the runBlocking scope, so the server delete is done when it
        // returns, with no work to wait for.
        runBlocking { DeleteRecordsJob(koin.get<RecordsViewModel> { parametersOf(partnerId) }, setOf(entry)).invoke(this) }
        assertEquals(Record.RecordStatus.DELETED, serverStatus(recordId))
        // The local row stays, marked DELETED_LOCAL, yet the pane no longer lists it.
        assertEquals(Record.RecordStatus.DELETED_LOCAL, runBlocking { db.recordDao.getRecord(recordId) }.status)
        assertTrue(runBlocking { pane.first() }.isEmpty())
    }
}
