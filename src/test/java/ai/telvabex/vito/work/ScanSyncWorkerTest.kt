/*
 * Fakes the phone's contacts and MediaStore audio with an in-memory SQLite ContentProvider, and
 * puts one recording in MediaStore and one in a recorder folder on storage. The test then lets
 * MainActivity ask for the "scan" work and checks the server and Room against each other. It
 * expects two partners and two records with matching ids, both partners in the main list, and a
 * server-side delete that reaches Room as a DELETED status. PhoneContent.withTwoCalls must run
 * before the activity starts so the scan finds the data.
 */
package ai.telvabex.vito.work

import ai.telvabex.vito.App
import ai.telvabex.vito.data.source.local.VitoDatabase
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing.data.RecordRepository
import app.billing.data.signIn
import ai.telvabex.vito.data.model.Record
import app.billing.data.waitFor
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.UserRepository
import app.local.prefs.LocalUserPrefs
import ai.telvabex.vito.ui.main.MainActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.local.prefs.AppConfig
import app.logging.RequiredPermissions
import app.ui.main.PartnerListViewModel.PartnerListItem
import com.mingchuangyi.sujibao.R
import org.robolectric.Robolectric
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The phone's contacts (ContactsContract) and MediaStore audio, as SQLite tables the app's own
 * queries run on: contacts, data/phones and external/audio/media.
 */
class PhoneContent : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) gives an in-memory database that lives only as long as this
     * provider object; its column names match those the app's queries select on.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, has_phone_number INTEGER, contact_last_updated_timestamp INTEGER)")
        execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT, photo_uri TEXT)")
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT, _size INTEGER, duration INTEGER, datetaken INTEGER, date_added INTEGER)")
    }

    /**
     * Each contact is one contacts row flagged has_phone_number 1 and one phones row linked by
     * contact_id; the phones _id is left for SQLite to assign.
     */
    fun contact(id: Long, name: String, number: String, at: Long) {
        db.insert("contacts", null, ContentValues().apply { put("_id", id); put("has_phone_number", 1); put("contact_last_updated_timestamp", at) })
        db.insert("phones", null, ContentValues().apply { put("contact_id", id); put("display_name", name); put("data1", number) })
    }

    /**
     * datetaken is stored in milliseconds and date_added in seconds: at = 1,700,000,000,000 gives
     * date_added 1,700,000,000. The title is the file name without its extension.
     */
    fun audio(id: Long, file: File, durationMs: Long, at: Long) {
        db.insert("audio", null, ContentValues().apply {
            put("_id", id); put("title", file.nameWithoutExtension); put("_display_name", file.name); put("_data", file.path)
            put("_size", file.length()); put("duration", durationMs); put("datetaken", at); put("date_added", at / 1000)
        })
    }

    /**
     * Only the URI path picks the table, and every other path, null included, goes to audio, so
     * any MediaStore audio URI lands there.
     */
    private fun table(uri: Uri) = when (uri.path) {
        "/contacts" -> "contacts"
        "/data/phones" -> "phones"
        else -> "audio"
    }

    override fun onCreate() = true
    /**
     * Projection, selection, args and sort order go straight to SQLite, so the app's query text
     * must be valid SQL over these columns; groupBy and having are always null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query(table(uri), projection, selection, args, null, null, sortOrder)
    override fun getType(uri: Uri): String? = null
    /**
     * Writes are ignored: insert returns null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Puts two contacts on the phone, with a call recording of each: one in MediaStore, one in the MIUI recorder's folder. */
        fun withTwoCalls(): PhoneContent {
            // A "cn" SIM makes the contacts' numbers, which have no country code, read as +86
            // numbers when the app converts them.
            val app = App.instance
            shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cn")
            val now = System.currentTimeMillis()
            // A recording's file name is the number, an underscore, then the time as 14 digits
            // from year to second in the default locale, the form the app parses back into a
            // number and a time.
            fun name(number: String, at: Long) = number + "_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(at))
            val phone = PhoneContent().apply {
                contact(1, "Wang", "13800138001", now)
                contact(2, "Zhao", "13900139002", now)
                // The m4a holds 4000 zero bytes and is dated two hours back (7,200,000 ms); it is
                // registered as audio row 11 with a 90-second duration.
                val m4a = File(app.filesDir, name("13800138001", now - 7_200_000) + ".m4a").apply { writeBytes(ByteArray(4000)) }
                audio(11, m4a, 90_000, now - 7_200_000)
            }
            // Registering the one instance under both the contacts and media authorities sends
            // every ContentResolver query for either to these tables.
            ShadowContentResolver.registerProviderInternal("com.android.contacts", phone)
            ShadowContentResolver.registerProviderInternal("media", phone)
            // The storage root is the part of the app's external files dir before "/Android":
            // root/Android/data/<package>/files gives root.
            val root = app.getExternalFilesDirs(null)[0].absolutePath.split("/Android")[0]
            val mp3 = File(root, "MIUI/sound_recorder/call_rec/" + name("13900139002", now - 3_600_000) + ".mp3")
            mp3.parentFile!!.mkdirs()
            mp3.writeBytes(ByteArray(3000))
            // The mp3 has no MediaStore row, so its 60,000 ms duration is known only through
            // ShadowMediaMetadataRetriever, which is keyed by this path.
            ShadowMediaMetadataRetriever.addMetadata(mp3.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
            return phone
        }
    }
}

/** The scan the main screen asks for registers the phone's call recordings and their partners on the server and in Room. */
@RunWith(RobolectricTestRunner::class)
class ScanSyncWorkerTest {
    @Test
    fun scanRegistersRecordingsAndPartners() {
        val koin = GlobalContext.get()
        // The content is registered before sign-in and before the activity starts, so the scan
        // reads it on its first run.
        PhoneContent.withTwoCalls()
        // work an earlier test of this JVM left queued would keep the scan waiting
        WorkManager.getInstance(App.instance).run { cancelAllWork().result.get(); pruneWork().result.get() }
        runBlocking { signIn("code-scan") }
        LocalUserPrefs.instance.didRecordMigration2 = true
        // Grouping by partner makes the main list emit PartnerItem rows, which names() reads.
        AppConfig.INSTANCE.isMainListGroupedByPartner = true
        // the main screen, signed in with its permissions granted, asks for the scan as it resumes
        shadowOf(App.instance).grantPermissions(*RequiredPermissions.PERMISSIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val work = WorkManager.getInstance(App.instance)
        // The wait holds until the "scan" unique work exists and has finished; success is then
        // asserted on its own.
        waitFor { work.getWorkInfosForUniqueWork("scan").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosForUniqueWork("scan").get().single().state)

        val (serverPartners, serverRecords) = runBlocking {
            koin.get<PartnerRemoteDataSource>().getPartners().partners to koin.get<UserRepository>().getRecords(0L).records
        }
        // Two partners, one for each contact, and two records, one for each recording file.
        assertEquals(setOf("Wang", "Zhao"), serverPartners.map { it.name }.toSet())
        assertEquals(2, serverRecords.size)
        val db = koin.get<VitoDatabase>()
        // one Room row per person, under the server's id and the app's uid
        val partners = runBlocking { db.partnerDao.getAllActive() }
        // Comparing uid-to-id maps means Room holds exactly the server's partners, with the same
        // ids and no extra rows.
        assertEquals(serverPartners.associate { it.uid to it.id }, partners.associate { it.uid to it.id })
        val records = runBlocking { db.recordDao.getRecordsByLimit(10) }
        // Each record is matched by uid on both its server id and its partner id.
        assertEquals(serverRecords.associate { it.uid to (it.id to it.partnerId) }, records.associate { it.uid to (it.id to it.partnerId) })
        // the main screen's partner list shows both
        val list = activity.supportFragmentManager.findFragmentById(R.id.list_fragment)!!.requireView()
        @Suppress("UNCHECKED_CAST")
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view).adapter as PagingDataAdapter<PartnerListItem, *>
        // snapshot() holds only the items loaded so far, so the wait below polls until both
        // partners have been paged in; non-partner items are filtered out.
        fun names() = rows.snapshot().items.filterIsInstance<PartnerListItem.PartnerItem>().map { it.partner.partner.name }.toSet()
        waitFor { names().size == 2 }
        assertEquals(setOf("Wang", "Zhao"), names())
        // a change on the server (another phone deletes a call) reaches the scanned record
        val deleted = serverRecords.first()
        // off the main thread: the main screen's work goes on meanwhile
        val pull = kotlin.concurrent.thread {
            runBlocking {
                koin.get<UserRepository>().deleteRecords(deleted.partnerId, listOf(deleted.id))
                koin.get<RecordRepository>().updateRecordsFromServer()
            }
        }
        waitFor { !pull.isAlive }
        // The record is looked up by its server id and must still exist, now marked DELETED.
        assertEquals(Record.RecordStatus.DELETED, runBlocking { db.recordDao.getRecord(deleted.id) }.status)
    }
}
