package ai.telvabex.vito.provider

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import android.net.Uri
import app.billing.data.PartnerRepository
import app.billing.data.waitFor
import app.data.dao.BaseTranscriptDao
import app.data.dao.RecordDao
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Jobs 15.1-15.4: another app reads the version, a partner by number and a record, and blocks/unblocks a partner through the manifest's provider. */
@RunWith(RobolectricTestRunner::class)
class VitoContentProviderTest {
    private val koin = GlobalContext.get()
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    /** Another app's call reaches the provider on a binder thread, not the main thread. */
    private fun <T> offMain(call: () -> T): T = runBlocking(Dispatchers.IO) { call() }
    private fun uri(path: String) = Uri.parse("content://com.example.recorder.provider/$path")

    @Test
    fun versionPartnerRecordAndBlock() {
        // 15.1
        resolver.query(uri("version"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("2.1.0", it.getString(0))
            assertEquals(41, it.getInt(0))
        }

        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        SecureLocalUserPrefs.token = runBlocking { koin.get<ShopRepository>().authWechat("provider-code").token }
        val repo = koin.get<PartnerRepository>()
        val partnerId = runBlocking {
            val id = repo.checkAndMakePartnerIfNeeded(Partner(uid = "prov-1", name = "Sun", number = "+8613900000002"))
            koin.get<RecordDao>().insertRecords(arrayOf(Record(id = 31, uid = "r31", partnerId = id, status = Record.RecordStatus.COMPLETE, recDate = Date(1000))))
            koin.get<BaseTranscriptDao>().insertTranscripts(Transcript(41, id, 31, 10, Transcript.Type.NORMAL, listOf(Dialog(0, "hi")), Date(1000)))
            id
        }

        // 15.2: the number is turned into E.164 before the lookup
        offMain { resolver.query(uri("partner").buildUpon().appendQueryParameter("number", "+86 139 0000 0002").build(), null, null, null, null)!! }.use {
            assertTrue(it.moveToFirst())
            assertEquals(partnerId, it.getLong(it.getColumnIndexOrThrow("id")))
            assertEquals(31L, it.getLong(it.getColumnIndexOrThrow("lastRecordId")))
        }
        // 15.3
        offMain { resolver.query(uri("record/31"), null, null, null, null)!!.also { it.count } }.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(41L, it.getLong(it.getColumnIndexOrThrow("id")))
        }

        // 15.4: block, then unblock, through the backend
        resolver.update(uri("partner/$partnerId/block?spam=true"), null, null, null)
        waitFor { runBlocking { repo.getPartnerById(partnerId) }?.memos.orEmpty().any { it is Partner.Memo.Blocked } }
        resolver.update(uri("partner/$partnerId/unblock"), null, null, null)
        waitFor { runBlocking { repo.getPartnerById(partnerId) }?.memos.orEmpty().none { it is Partner.Memo.Blocked } }
        assertEquals(Partner.PartnerStatus.NORMAL, runBlocking { repo.getPartnerById(partnerId) }!!.status)
    }
}
