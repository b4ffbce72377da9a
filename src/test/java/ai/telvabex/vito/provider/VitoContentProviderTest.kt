/*
 * Checks the content provider from another app's side under Robolectric. The test resolves the
 * provider by its authority, refuses to go on unless the manifest exports it, and queries through
 * a second package's ContentResolver. After signing in against BackendServer, it seeds two
 * partners, their records and transcripts through PartnerRepository and the DAOs. It then reads
 * the version, looks partners up by several number spellings and reads records. Last, it blocks
 * and unblocks partners through update URIs, polling PartnerRepository until each change shows in
 * the local data.
 */
package ai.telvabex.vito.provider

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.telephony.TelephonyManager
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
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Another app reads the version, a partner by number and a record, and blocks/unblocks a partner through the manifest's provider. */
@RunWith(RobolectricTestRunner::class)
class VitoContentProviderTest {
    /**
     * Koin is read from the global context, so the app's startup under Robolectric must have
     * started it before this class is built.
     */
    private val koin = GlobalContext.get()
    /**
     * Lazy: the export check and the package install run at the first query, not when JUnit builds
     * the class.
     */
    private val resolver by lazy { otherApp() }

    /**
     * The resolver of another app on the phone. The system opens a provider to another package
     * only when the manifest exports it, else the call throws SecurityException; Robolectric skips
     * that check, so this does it.
     */
    private fun otherApp(): ContentResolver {
        val app = RuntimeEnvironment.getApplication()
        // The !! turns an authority missing from the manifest into a NullPointerException before
        // any query runs.
        val info = app.packageManager.resolveContentProvider("com.example.recorder.provider", 0)!!
        if (!info.exported) throw SecurityException("Permission Denial: opening provider ${info.name} that is not exported")
        // The caller package has to be known to the shadow package manager, or
        // createPackageContext throws NameNotFoundException.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.caller" })
        return app.createPackageContext("com.example.caller", 0).contentResolver
    }

    /** Another app's call reaches the provider on a binder thread, not the main thread. */
    private fun <T> offMain(call: () -> T): T = runBlocking(Dispatchers.IO) { call() }
    private fun uri(path: String) = Uri.parse("content://com.example.recorder.provider/$path")

    @Test
    fun versionPartnerRecordAndBlock() {
        resolver.query(uri("version"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("2.1.0", it.getString(0))
            assertEquals(41, it.getInt(0))
        }

        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        SecureLocalUserPrefs.token = runBlocking { koin.get<ShopRepository>().authWechat("provider-code").token }
        val repo = koin.get<PartnerRepository>()
        // Each pair gives a record id and its partner's number. The partner is made or found, then
        // a completed record and a transcript point at it; the transcript's id is the record id
        // plus 10, so record 31 gets transcript 41 and record 32 gets 42.
        val (partnerId, secondId) = runBlocking {
            listOf(31L to "+8613900000002", 32L to "+8613900000003").map { (recordId, number) ->
                val id = repo.checkAndMakePartnerIfNeeded(Partner(uid = "prov-$recordId", name = "Sun $recordId", number = number))
                koin.get<RecordDao>().insertRecords(arrayOf(Record(id = recordId, uid = "r$recordId", partnerId = id, status = Record.RecordStatus.COMPLETE, recDate = Date(1000))))
                koin.get<BaseTranscriptDao>().insertTranscripts(Transcript(recordId + 10, id, recordId, 10, Transcript.Type.NORMAL, listOf(Dialog(0, "hi")), Date(1000)))
                id
            }
        }
        fun partner(number: String) = offMain { resolver.query(uri("partner").buildUpon().appendQueryParameter("number", number).build(), null, null, null, null)!! }
        // Reading count fills the cursor while still on the IO thread.
        fun record(id: Long) = offMain { resolver.query(uri("record/$id"), null, null, null, null)!!.also { it.count } }

        // The number is turned into E.164 before the lookup; a national number with the SIM's country
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("cn")
        // The first partner is found from a spaced international number, the second from a
        // national number that only the SIM country set above can complete; each must also report
        // its own record as the last one.
        for ((number, id, recordId) in listOf(Triple("+86 139 0000 0002", partnerId, 31L), Triple("139 0000 0003", secondId, 32L))) {
            partner(number).use {
                assertTrue(it.moveToFirst())
                assertEquals(id, it.getLong(it.getColumnIndexOrThrow("id")))
                assertEquals(recordId, it.getLong(it.getColumnIndexOrThrow("lastRecordId")))
            }
        }
        // A number with no partner yields an empty cursor, not null.
        partner("139 0000 0009").use { assertEquals(0, it.count) }
        for (recordId in listOf(31L, 32L)) {
            record(recordId).use {
                assertEquals(1, it.count)
                it.moveToFirst()
                // The record URI answers with the record's transcript row, so record 31 reads id
                // 41.
                assertEquals(recordId + 10, it.getLong(it.getColumnIndexOrThrow("id")))
            }
        }
        record(99).use { assertEquals(0, it.count) }

        // Block both, then unblock the first, through the backend; an unknown partner id changes nothing
        fun blocked(id: Long) = runBlocking { repo.getPartnerById(id) }?.memos.orEmpty().any { it is Partner.Memo.Blocked }
        resolver.update(uri("partner/$partnerId/block?spam=true"), null, null, null)
        resolver.update(uri("partner/$secondId/block"), null, null, null)
        resolver.update(uri("partner/999/block"), null, null, null)
        // The block goes through the backend, so the test polls the local partner instead of
        // expecting the change when update returns.
        waitFor { blocked(partnerId) && blocked(secondId) }
        resolver.update(uri("partner/$partnerId/unblock"), null, null, null)
        waitFor { !blocked(partnerId) }
        assertEquals(Partner.PartnerStatus.NORMAL, runBlocking { repo.getPartnerById(partnerId) }!!.status)
        assertTrue(blocked(secondId))
    }
}
