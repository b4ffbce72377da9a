/*
 * Builds TranscriptListViewModel with every collaborator wired as the app wires it. It seeds one
 * partner, one bought and complete record, and that record's three-line transcript. The view
 * model's paging data goes into an AsyncPagingDataDiffer, as the list adapter would use it. Once
 * bubbles appear, the snapshot must be a date divider, the record's group header, one bubble per
 * line in order with its speaker, and then the rating and record footers.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.source.local.VitoDatabase
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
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
import app.upload.ResumableUpload
import app.local.prefs.CloudMarkingBoard
import app.sync.SyncManager
import app.sync.UploadManager
import app.ui.chat.TranscriptListViewModel.DialogItem
import app.upload.RecordUploader
import io.tus.android.client.TusPreferencesURLStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** A partner's transcripts become the chat rows (date divider, record header, one bubble per line, rating, footer). */
@RunWith(RobolectricTestRunner::class)
class TranscriptListViewModelTest {
    /**
     * This tries up to 300 rounds, three times the player test's: 100 ms of looper time and 50 ms
     * of real sleep each, so about 15 s of real time before it fails.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun transcriptsShowAsBubbles() {
        val koin = GlobalContext.get()
        val context = koin.get<Context>()
        val db = koin.get<VitoDatabase>()
        val api = koin.get<VitoApi>()
        val transcripts = db.getTranscriptDao()
        // the repositories and controllers as the app's modules build them
        val recordRepo = RecordRepository(RecordsRemote(api), db.getRecordDao(), koin.get(), koin.get(), CloudMarkingBoard.instance, transcripts, koin.get())
        val transcriptRepo = TranscriptRepository(ArticleRepository(api), transcripts, recordRepo)
        val billingRepo = BillingRepository(koin.get<HistoryRepository>(), db.getBillRequestDao())
        val userRepo = UserRepository(UserRemoteDataSource(api), recordRepo, billingRepo)
        val workManager = WorkManager.getInstance(context)
        // Upload URLs are kept in the private shared prefs "tus" (mode 0). The factory throws, so
        // an upload attempt fails the test.
        val uploader = RecordUploader(recordRepo, TusPreferencesURLStore(context.getSharedPreferences("tus", 0)), ResumableUpload.UploadFactory { _, _, _, _ -> error("no upload in this test") })
        val uploadManager = UploadManager(recordRepo, workManager, context.getSystemService(ConnectivityManager::class.java), uploader)
        val billRequestController = BillRequestController(billingRepo, userRepo, recordRepo, uploadManager)
        val partnerRepo = PartnerRepository(PartnerRemoteDataSource(api), db.getPartnerDao())
        val billRepo = BillRepository(db.getPartnerSummaryDao())
        val syncManager = SyncManager(userRepo, partnerRepo, billRepo, recordRepo, billRequestController, workManager)

        val partnerId = 41L
        runBlocking {
            db.getPartnerDao().upsertLocalPartners(listOf(Partner(id = partnerId, uid = "uid-41", name = "Li", status = Partner.PartnerStatus.NORMAL)))
            // The record is complete and bought, and its 60000 ms duration matches the
            // transcript's length.
            db.getRecordDao().insertRecords(arrayOf(Record(id = 5, uid = "r5", partnerId = partnerId, duration = 60_000, recDate = Date(1_000_000),
                status = Record.RecordStatus.COMPLETE, buyType = Record.BuyType.BUY)))
            transcripts.insertTranscripts(Transcript(50, partnerId, 5, 60_000, Transcript.Type.NORMAL,
                listOf(Dialog(0, "hello"), Dialog(1, "hi, who is it?"), Dialog(0, "your bank")), Date(1_000_000)))
        }

        val factory = object : LoadedRecordPagingSource.Factory {
            // Each paging source is built over the given records and loads their transcripts
            // through transcriptRepo.
            override fun create(chatId: Long, records: List<Record>) = LoadedRecordPagingSource(chatId, records, transcriptRepo)
        }
        // The child view models get the same repositories as the list, so every part reads the one
        // seeded database.
        val vm = TranscriptListViewModel(partnerId, TranscriptEditViewModel(transcriptRepo, syncManager),
            RecordPlayerViewModel(partnerId, recordRepo, transcriptRepo), SearchViewModel(partnerId, recordRepo, transcriptRepo),
            factory, recordRepo, transcriptRepo, billRepo, billRequestController, userRepo)

        // what the transcript list adapter shows
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<DialogItem>() {
            override fun areItemsTheSame(oldItem: DialogItem, newItem: DialogItem) = DialogItem.areItemsTheSame(oldItem, newItem)
            override fun areContentsTheSame(oldItem: DialogItem, newItem: DialogItem) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        })
        // submitData suspends and runs on Main, so each emitted PagingData starts a coroutine
        // there. The main looper that waitFor idles drives it.
        vm.transcriptPagingData.observeForever { GlobalScope.launch(Dispatchers.Main) { differ.submitData(it) } }
        // Early snapshots may have no bubbles yet, so the test waits for the first BubbleItem.
        waitFor { differ.snapshot().items.any { it is DialogItem.BubbleItem } }

        val rows = differ.snapshot().items
        // Seven rows are expected for one record with three lines: a divider, a header, three
        // bubbles and two footers.
        assertEquals(listOf("DateDividerItem", "TranscriptGroup", "BubbleItem", "BubbleItem", "BubbleItem", "RatingFooterItem", "RecordFooterItem"),
            rows.map { it.javaClass.simpleName })
        val bubbles = rows.filterIsInstance<DialogItem.BubbleItem>()
        assertEquals(listOf("hello", "hi, who is it?", "your bank"), bubbles.map { it.dialog.text })
        // The speakers 0, 1, 0 mirror the seeded Dialogs, which shows bubbles keep their line
        // order.
        assertEquals(listOf(0, 1, 0), bubbles.map { it.dialog.speaker })
        // rows[1] is the header, and it must point at the seeded record 5.
        assertEquals(5L, (rows[1] as DialogItem.TranscriptGroup).record.id)
    }
}
