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
import app.local.prefs.LocalUserPrefs
import app.sync.SyncManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 14.6: the first sync after sign-in pulls what the server holds and records the first sync and the migration, which the server sync and the uploads wait for. */
@RunWith(RobolectricTestRunner::class)
class InitialSyncWorkerTest {
    @Test
    fun firstSyncPullsThePartnersAndSetsTheFlags() {
        val koin = GlobalContext.get()
        runBlocking {
            signIn("code-initial-sync")
            koin.get<PartnerRemoteDataSource>().postPartners(listOf(Partner(name = "Wang", number = "+8613800000031")))
            LocalUserPrefs.instance.didRecordMigration2 = false
            koin.get<SyncManager>().sync("test", 600L, ExistingWorkPolicy.REPLACE)
        }
        val work = WorkManager.getInstance(App.instance)
        waitFor { work.getWorkInfosForUniqueWork("initial_sync").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("initial_sync").get().single().state)
        assertTrue(LocalUserPrefs.instance.didInitialSync2)
        assertTrue(LocalUserPrefs.instance.didRecordMigration2)
        assertTrue(runBlocking { koin.get<VitoDatabase>().partnerDao.getAllActive() }.any { it.name == "Wang" })
    }
}
