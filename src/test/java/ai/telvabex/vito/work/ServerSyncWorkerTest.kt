package ai.telvabex.vito.work

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing.data.UserRepository
import app.billing.data.waitFor
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.sync.SyncManager
import app.sync.SyncUpdateCoroutine
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 14.3: "sync_please" pulls the partners the server holds into Room, once the migration is recorded. */
@RunWith(RobolectricTestRunner::class)
class ServerSyncWorkerTest {
    @Test
    fun syncPleasePullsServerPartners() {
        val koin = GlobalContext.get()
        runBlocking {
            AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
            SecureLocalUserPrefs.token = koin.get<ShopRepository>().authWechat("code-server-sync").token
            koin.get<UserRepository>().getUserInfo("test")
            koin.get<PartnerRemoteDataSource>().postPartners(listOf(Partner(name = "Zhao", number = "+8613800000051")))
            LocalUserPrefs.instance.didRecordMigration2 = true
            SyncUpdateCoroutine(koin.get<SyncManager>(), "test").run()
        }
        val work = WorkManager.getInstance(App.instance)
        waitFor { work.getWorkInfosForUniqueWork("sync_please").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("sync_please").get().single().state)
        assertTrue(runBlocking { koin.get<VitoDatabase>().partnerDao.getAllActive() }.any { it.name == "Zhao" })
    }
}
