/*
 * Checks that the "sync_please" work pulls partner changes from the server into Room. A partner is
 * posted to the server and saved in Room with the returned id. A memo is then patched on the
 * server, the migration flag is set, and SyncUpdateCoroutine is run for the work to be enqueued.
 * After the work succeeds, the Room row must hold the memo.
 */
package ai.telvabex.vito.work

import app.billing.data.signIn
import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing.data.waitFor
import app.data.remote.PartnerRemoteDataSource
import app.local.prefs.LocalUserPrefs
import app.sync.SyncManager
import app.sync.SyncUpdateCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** "sync_please" pulls the partners the server holds into Room, once the migration is recorded. */
@RunWith(RobolectricTestRunner::class)
class ServerSyncWorkerTest {
    @Test
    fun syncPleasePullsServerPartners() {
        val koin = GlobalContext.get()
        runBlocking {
            signIn("code-server-sync")
            // Zhao is on the server and in Room (as a scan leaves him); then another device adds a memo
            val remote = koin.get<PartnerRemoteDataSource>()
            val zhao = remote.postPartners(listOf(Partner(name = "Zhao", number = "+8613800000051"))).partners.single()
            // The row stored in Room carries the server's id, so the pulled memo must update this
            // row rather than add another; the single call below would fail on two rows.
            koin.get<VitoDatabase>().partnerDao.upsertLocalPartners(listOf(zhao))
            remote.patchPartnerMemos(zhao.id, listOf(Partner.Memo.Info("supplier")))
            // The migration is marked recorded before the coroutine runs, since the pull runs only
            // after that.
            LocalUserPrefs.instance.didRecordMigration2 = true
            SyncUpdateCoroutine(koin.get<SyncManager>(), "test").run()
        }
        val work = WorkManager.getInstance(App.instance)
        // The wait covers both enqueueing and finishing of "sync_please"; success is asserted
        // separately.
        waitFor { work.getWorkInfosForUniqueWork("sync_please").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("sync_please").get().single().state)
        // the memo lands on Zhao's one row
        val zhao = runBlocking { koin.get<VitoDatabase>().partnerDao.getAllActive() }.single { it.name == "Zhao" }
        // The memo list must equal exactly the one patched memo.
        assertEquals(listOf(Partner.Memo.Info("supplier")), zhao.memos)
    }
}
