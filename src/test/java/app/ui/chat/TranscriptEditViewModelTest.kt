/*
 * Edits a transcript through TranscriptEditViewModel, with repositories and a SyncManager wired by
 * hand as the app's modules wire them. The upload factory throws, so any real upload attempt would
 * fail the test. After a rename, a speaker change and a merge of the second line into the first,
 * the edit position is checked. reloadRecords then applies the edit: the stored transcript must
 * hold one merged line, be marked MODIFIED, and have unique work named "scan" queued.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.source.local.VitoDatabase
import android.net.ConnectivityManager
import androidx.work.WorkManager
import app.api.error.VitoApi
import app.billing.data.BillRepository
import app.billing.data.BillingRepository
import app.billing.data.PartnerRepository
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.billing.data.UserRepository
import app.controller.BillRequestController
import app.data.remote.ArticleRepository
import app.data.remote.HistoryRepository
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.UserRemoteDataSource
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.CloudMarkingBoard
import app.sync.SyncManager
import app.sync.UploadManager
import app.ui.chat.TranscriptListViewModel.DialogItem.BubbleItem
import app.upload.RecordUploader
import app.upload.ResumableUpload
import io.tus.java.client.TusURLMemoryStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Edits a transcript's text, speaker and lines through TranscriptEditViewModel; applying stores it as MODIFIED and asks for a sync. */
@RunWith(RobolectricTestRunner::class)
class TranscriptEditViewModelTest {
    @Test
    fun editThenApply() {
        val koin = GlobalContext.get()
        val db: VitoDatabase = koin.get()
        val api: VitoApi = koin.get()
        // The repositories and sync manager as the app's modules wire them
        val recordRepo = RecordRepository(RecordsRemote(api), db.recordDao, koin.get(), koin.get(), CloudMarkingBoard.instance, db.transcriptDao, koin.get())
        val transcriptRepo = TranscriptRepository(ArticleRepository(api), db.transcriptDao, recordRepo)
        val billing = BillingRepository(HistoryRepository(api), db.billRequestDao)
        val users = UserRepository(UserRemoteDataSource(api), recordRepo, billing)
        val workManager = WorkManager.getInstance(App.instance)
        val uploads = UploadManager(recordRepo, workManager, App.instance.getSystemService(ConnectivityManager::class.java),
            RecordUploader(recordRepo, TusURLMemoryStore(), ResumableUpload.UploadFactory { _, _, _, _ -> error("no upload") }))
        val syncManager = SyncManager(users, PartnerRepository(PartnerRemoteDataSource(api), db.partnerDao), BillRepository(db.partnerSummaryDao),
            recordRepo, BillRequestController(billing, users, recordRepo, uploads), workManager)

        // The transcript has id 10, partner 7, record 1 and length 4000, with two lines by
        // speakers 0 and 1.
        val transcript = Transcript(10, 7, 1, 4000, Transcript.Type.NORMAL, listOf(Dialog(0, "hello"), Dialog(1, "world")), Date(0))
        runBlocking {
            db.recordDao.insertRecords(arrayOf(Record(id = 1, uid = "r1", partnerId = 7, status = Record.RecordStatus.COMPLETE, recDate = Date(0))))
            db.transcriptDao.insertTranscripts(transcript)
        }

        val vm = TranscriptEditViewModel(transcriptRepo, syncManager)
        // BubbleItem takes the transcript, a line index and a time; index 0 selects the first line
        // for editing.
        vm.selectRecord(BubbleItem(transcript, 0, 2000))
        // This replaces the first line's "hello" with "hi there".
        vm.renameRecord(BubbleItem(transcript, 0, 2000), "hi there")
        // the second line takes the first speaker, then merges into the first line
        vm.updateState(BubbleItem(transcript, 1, 4000), 0)
        vm.swapRecords(BubbleItem(transcript, 1, 4000), null)
        assertEquals(EditSession.EditPosition(10, 0, 8), vm.recordList.value!!.position)

        // off the main thread: the DAO's applyEdit runs its writes on the calling thread
        runBlocking(Dispatchers.IO) { vm.reloadRecords() }
        // runBlocking(Dispatchers.IO) has returned, so the apply has finished before the stored
        // row is read.
        val stored = runBlocking { db.transcriptDao.getTranscriptById(10) }!!
        // The two lines are joined with a space: "hi there" and "world" become one line by speaker
        // 0.
        assertEquals(listOf(Dialog(0, "hi there world")), stored.dialogs)
        assertEquals(Transcript.Type.MODIFIED, stored.operation)
        // Applying asks SyncManager for a sync; any work info under the unique name "scan" shows
        // it was enqueued.
        assertTrue(workManager.getWorkInfosForUniqueWork("scan").get().isNotEmpty())
    }
}
