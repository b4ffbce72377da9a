/*
 * Checks the first sync after sign-in. Server data and a Room row are seeded, the migration flag
 * is cleared, and then SyncManager is asked to sync. The test waits for the unique work
 * "initial_sync" to finish and expects it to succeed, to set both prefs flags, and to merge the
 * local partner row with the server's. The pulled record must point at that merged row.
 */
package ai.telvabex.vito.work

import app.billing.data.signIn
import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing.data.waitFor
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.UserRepository
import app.util.makePartnerUID
import ai.telvabex.vito.data.model.Record
import java.util.Date
import app.local.prefs.LocalUserPrefs
import app.sync.SyncManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The first sync after sign-in pulls what the server holds and records the first sync and the migration, which the server sync and the uploads wait for. */
@RunWith(RobolectricTestRunner::class)
class InitialSyncWorkerTest {
    @Test
    fun firstSyncPullsThePartnersAndSetsTheFlags() {
        val koin = GlobalContext.get()
        runBlocking {
            signIn("code-initial-sync")
            // the server holds Wang and a call with him (an earlier install); the phone knows him from its contacts
            val wang = koin.get<PartnerRemoteDataSource>().postPartners(listOf(Partner(name = "Wang", number = "+8613800000031"))).partners.single()
            koin.get<UserRepository>().postRecords(listOf(Record(uid = "initial-1", partnerId = wang.id, duration = 1000, recDate = Date())))
            // The local row is keyed by makePartnerUID of the same number, so the sync has to
            // merge the server partner into it; a second row would make the single call below
            // fail.
            koin.get<VitoDatabase>().partnerDao.updateLocalInfo("+8613800000031".makePartnerUID(), "Wang", "+8613800000031", null)
            // Cleared here so the assert after the sync shows that the sync itself set the flag.
            LocalUserPrefs.instance.didRecordMigration2 = false
            // REPLACE makes this request cancel and replace any pending unique work of the same
            // name that sync enqueues.
            koin.get<SyncManager>().sync("test", 600L, ExistingWorkPolicy.REPLACE)
        }
        val work = WorkManager.getInstance(App.instance)
        // singleOrNull stays null until the unique work exists, so the wait covers enqueueing as
        // well as finishing; the state is checked separately because failed and cancelled work
        // also count as finished.
        waitFor { work.getWorkInfosForUniqueWork("initial_sync").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("initial_sync").get().single().state)
        assertTrue(LocalUserPrefs.instance.didInitialSync2)
        assertTrue(LocalUserPrefs.instance.didRecordMigration2)
        // one row for Wang, under the server's id, and the pulled call points at it
        val db = koin.get<VitoDatabase>()
        val wang = runBlocking { db.partnerDao.getAllActive() }.single { it.name == "Wang" }
        assertTrue(wang.id > 0)
        // The record's partnerId must equal the merged row's id, which shows the row took the
        // server's id.
        assertEquals(wang.id, runBlocking { db.recordDao.getRecordsByLimit(10) }.single { it.uid == "initial-1" }.partnerId)
    }
}
