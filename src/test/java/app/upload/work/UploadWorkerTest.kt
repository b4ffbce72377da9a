/*
 * Signs in, registers a partner and a record on the backend, and copies both into the local Room
 * database under the ids the server gave them. The test then pays for the record with a coin,
 * pulls the server's view of the records, and asks UploadManager to start uploading. It polls the
 * unique work named "upload" until it finishes and expects success with the local record marked
 * COMPLETE, meaning the transcription came back. The order matters: the local rows must exist and
 * be refreshed from the server before the upload starts.
 */
package app.upload.work

import app.billing.data.signIn
import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.local.VitoDatabase
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.auth.NetworkPolicy
import app.data.remote.HistoryRepository
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.sync.UploadManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/** A paid recording on the phone goes up through UploadManager's "upload" work to the backend stand-in and comes back transcribed. */
@RunWith(RobolectricTestRunner::class)
class UploadWorkerTest {
    @Test
    fun paidRecordingIsUploadedAndTranscribed() {
        val koin = GlobalContext.get()
        // The same database instance is read again after the work finishes.
        val db = koin.get<VitoDatabase>()
        val recordId = runBlocking {
            signIn("code-upload")
            LocalUserPrefs.instance.didRecordMigration2 = true
            // uploads may use any connection (the default; another test may have left Wi-Fi only)
            SecureLocalUserPrefs.uploadConfig = NetworkPolicy.ALLOW_CELLULAR
            // a call recording on the phone, its partner and record registered on the server
            val file = File(App.instance.filesDir, "call.amr").apply { writeBytes(ByteArray(8000) { it.toByte() }) }
            // The partner is created on the server first, so its server-side id is reused for the
            // local row.
            val partner = koin.get<PartnerRemoteDataSource>().postPartners(listOf(Partner(name = "Li", number = "+8613800000002"))).partners.single()
            // The record has no id yet; the server assigns one when it is posted.
            val local = Record(uid = "upload-1", partnerId = partner.id, localPath = file.path, size = file.length(), duration = 1000, recDate = Date(), updatedAt = Date(0))
            val posted = koin.get<RecordsRemote>().postRecords(listOf(local)).ids!!.single()
            db.partnerDao.insert(Partner(id = partner.id, uid = "p-1", name = "Li", status = Partner.PartnerStatus.NORMAL))
            // The local copy takes the server's id, so the upload and the later status check refer
            // to the same record.
            db.recordDao.insertRecords(arrayOf(local.copy(id = posted.id)))
            // paid with a coin, so the server transcribes it once the file is in
            koin.get<HistoryRepository>().recordBill(1, listOf(posted.id))
            // Pulls the server's record state into the local database after the bill, so the
            // upload starts from the paid state.
            koin.get<RecordRepository>().updateRecordsFromServer()
            koin.get<UploadManager>().startRecordUpload("test")
            posted.id
        }
        val workManager = WorkManager.getInstance(App.instance)
        var state: WorkInfo.State? = null
        // Up to 300 rounds with 100 ms sleeps, about 30 s, idling the main looper so WorkManager
        // callbacks posted there run.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // singleOrNull gives null when no work or more than one item is under "upload", and
            // then the loop keeps polling.
            state = workManager.getWorkInfosForUniqueWork("upload").get().singleOrNull()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // getRecord may return null; !! makes a missing record fail the test here.
        assertEquals(Record.RecordStatus.COMPLETE, runBlocking { db.recordDao.getRecord(recordId)!!.status })
    }
}
