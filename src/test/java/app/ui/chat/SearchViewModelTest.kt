/*
 * Searches one partner's transcripts through SearchViewModel on the Room database. Two complete
 * records are stored, only the first bought, each with one transcript. The query "price" then
 * gives a session of matching lines from the bought transcript, with a ClosedTranscriptItem last
 * for the unbought one. pause and release move the current hit down and back up, and an empty
 * query clears the status.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.source.local.VitoDatabase
import app.api.error.VitoApi
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.billing.data.waitFor
import app.data.remote.ArticleRepository
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.CloudMarkingBoard
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Searching inside one partner's transcripts, stepping through the hits, against the app's Room DB. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun searchFindsOpenLinesAndCountsClosedRecords() {
        val koin = GlobalContext.get()
        val db = koin.get<VitoDatabase>()
        val partnerId = 31L
        runBlocking {
            // Record 1 has buyType BUY and record 2 has none; the open hits and the closed item
            // rest on that difference.
            db.getRecordDao().insertRecords(arrayOf(
                Record(id = 1, uid = "r1", partnerId = partnerId, recDate = Date(1000), status = Record.RecordStatus.COMPLETE, buyType = Record.BuyType.BUY),
                Record(id = 2, uid = "r2", partnerId = partnerId, recDate = Date(2000), status = Record.RecordStatus.COMPLETE),
            ))
            db.getTranscriptDao().insertTranscripts(
                Transcript(10, partnerId, 1, 60_000, Transcript.Type.NORMAL, listOf(Dialog(0, "the price is fine"), Dialog(1, "hello"), Dialog(1, "price again")), Date(1000)),
                // record 2 is not bought: its lines are only counted, not shown
                Transcript(20, partnerId, 2, 30_000, Transcript.Type.NORMAL, listOf(Dialog(0, "price price")), Date(2000)),
            )
        }
        val api = koin.get<VitoApi>()
        val transcripts = db.getTranscriptDao()
        val recordRepo = RecordRepository(RecordsRemote(api), db.getRecordDao(), koin.get(), koin.get(), CloudMarkingBoard.instance, transcripts, koin.get())
        val vm = SearchViewModel(partnerId, recordRepo, TranscriptRepository(ArticleRepository(api), transcripts, recordRepo))

        vm.showMessage("price")
        waitFor { vm.status.value != null }
        val session = vm.status.value!!
        val hits = session.items.filterIsInstance<SearchViewModel.SearchItem.DialogItem>()
        assertEquals(listOf(10L to 0, 10L to 2), hits.map { it.data.id to it.dialogIndex })
        // The unbought transcript's single line holds "price" twice, and its record id is 2; the
        // item expected last in the list is built from 2 and 2.
        assertEquals(SearchViewModel.SearchItem.ClosedTranscriptItem(2, 2), session.items.last())
        // A new search starts on the first hit.
        assertEquals(hits[0], session.currentItem)

        // down to the next hit, then back up
        vm.pause()
        assertEquals(hits[1], vm.status.value!!.currentItem)
        vm.release()
        assertEquals(hits[0], vm.status.value!!.currentItem)
        // clearing the query ends the search
        vm.showMessage("")
        // An empty query ends the session, so status goes back to null.
        assertEquals(null, vm.status.value)
    }
}
