/*
 * Seeds Room with three partners, one completed record each and a transcript on the third record,
 * then searches "Wang" through a SearchListViewModel built by hand. awaitResults keeps
 * mergedResults observed and pumps the main looper until a check on its triple of lists passes,
 * giving the query's debounce and coroutine work time to finish. The test then checks the order
 * and contents of the partner and transcript results, that an adapter gives distinct ids across
 * both lists, and that clicking a transcript hit posts a navigation event holding the partner,
 * record and transcript.
 */
package app.ui.search

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import android.os.Looper
import app.api.error.VitoApi
import app.billing.data.BillRepository
import app.billing.data.PartnerRepository
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.data.dao.BaseTranscriptDao
import app.data.dao.PartnerDao
import app.data.dao.RecordDao
import app.data.remote.ArticleRepository
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.AppConfig
import app.local.prefs.CloudMarkingBoard
import app.local.prefs.SecureLocalUserPrefs
import app.ui.search.SearchListViewModel.SearchListItem.PartnerItem
import app.ui.search.SearchListViewModel.SearchListItem.TranscriptItem
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** A typed query finds partners (by name or memo) and transcript lines, through SearchListViewModel over the app's Room DB. */
@RunWith(RobolectricTestRunner::class)
class SearchListViewModelTest {
    private val koin = GlobalContext.get()

    private fun viewModel(): SearchListViewModel {
        // The backend URL is set before the repositories are built from the Koin-supplied API.
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        val api = koin.get<VitoApi>()
        val transcripts = koin.get<BaseTranscriptDao>()
        val records = RecordRepository(RecordsRemote(api), koin.get(), koin.get(), koin.get(), CloudMarkingBoard.instance, transcripts, koin.get())
        // the four repositories in the order the app's Koin definition passes them
        return SearchListViewModel(
            PartnerRepository(PartnerRemoteDataSource(api), koin.get()),
            BillRepository(koin.get()),
            records,
            TranscriptRepository(ArticleRepository(api), transcripts, records),
        )
    }

    /** Runs the main looper (debounce, view-model scope) until the merged results satisfy done. */
    private fun SearchListViewModel.awaitResults(done: (Triple<List<SearchListViewModel.SearchListItem>, List<SearchListViewModel.SearchListItem>, List<SearchListViewModel.SearchListItem>>) -> Boolean) =
        run {
            // An empty observer keeps mergedResults active so it computes. Each call adds one more
            // observer.
            mergedResults.observeForever { }
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Returns the first value for which done holds. Its first list holds partner rows
                // and its second holds transcript rows.
                mergedResults.value?.takeIf(done)?.let { return@run it }
                Thread.sleep(20)
            }
            // After 100 tries, the failure message shows the last merged value so a wrong result
            // can be seen.
            error("no results: ${mergedResults.value}")
        }

    @Test
    fun queryFindsPartnersAndTranscriptLines() {
        runBlocking {
            SecureLocalUserPrefs.servicedFrom = Date(0)
            val partners = koin.get<PartnerDao>()
            partners.insert(Partner(id = 7, uid = "p7", name = "Wang Li", status = Partner.PartnerStatus.NORMAL))
            // Zhao's name lacks the query, so Zhao can match only through the memo text.
            partners.insert(Partner(id = 8, uid = "p8", name = "Zhao", status = Partner.PartnerStatus.NORMAL, memos = listOf(Partner.Memo.Info("Wang's cousin"))))
            // Chen matches by neither name nor memo, so Chen can appear only through transcript
            // lines.
            partners.insert(Partner(id = 9, uid = "p9", name = "Chen", status = Partner.PartnerStatus.NORMAL))
            // Record 3, Chen's, is the only one marked as bought, and it is the one the transcript
            // below belongs to.
            koin.get<RecordDao>().insertRecords(arrayOf(
                Record(id = 1, uid = "r1", partnerId = 7, status = Record.RecordStatus.COMPLETE, recDate = Date(5000)),
                Record(id = 2, uid = "r2", partnerId = 8, status = Record.RecordStatus.COMPLETE, recDate = Date(4000)),
                Record(id = 3, uid = "r3", partnerId = 9, status = Record.RecordStatus.COMPLETE, recDate = Date(3000), buyType = Record.BuyType.BUY),
            ))
            // Two of the transcript's three lines contain Wang and the first does not, so exactly
            // two transcript rows are expected.
            koin.get<BaseTranscriptDao>().insertTranscripts(
                Transcript(1, 9, 3, 10, Transcript.Type.NORMAL, listOf(Dialog(0, "hello"), Dialog(1, "ask Wang about the invoice"), Dialog(0, "Wang pays")), Date(3000)),
            )
        }
        val vm = viewModel()
        vm.onQueryChanged("Wang")
        // Waits until both partner and transcript rows exist. The third list is not checked.
        val (partnerItems, transcriptItems) = vm.awaitResults { it.first.isNotEmpty() && it.second.isNotEmpty() }

        // the name match sorts ahead of the memo match
        assertEquals(listOf(7L, 8L), partnerItems.map { (it as PartnerItem).partner.partner.id })
        // each line found is a row of its own, kept apart from the partners' rows
        assertEquals(listOf("ask Wang about the invoice", "Wang pays"), transcriptItems.map { (it as TranscriptItem).dialog.text })
        // Putting both kinds of rows in one adapter tests that their ids never collide.
        val adapter = SearchResultAdapter(vm, SearchListFragment.SearchType.ALL).apply { items = transcriptItems + partnerItems }
        // Two transcript lines plus two partners give four rows, and all four ids must differ,
        // including the two lines from the same transcript.
        assertEquals(4, (0 until adapter.itemCount).map { adapter.getItemId(it) }.toSet().size)
        val hit = transcriptItems.first() as TranscriptItem
        assertEquals(9L, hit.partner.partner.id)
        assertEquals("ask Wang about the invoice", hit.dialog.text)
        // a bought record: its transcript is open, shown with its header
        assertTrue(hit.hasHeader)
        assertEquals("Wang", vm.currentQuery)

        // Tapping the hit hands the partner, its record and the transcript to the screen
        vm.click(hit.partner, hit.transcript)
        // Polls up to 50 times and stops advancing the looper once the event is set. If it never
        // arrives, the non-null assertion below fails.
        repeat(50) { if (vm.navigationEvent.value == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        val (partner, record, transcript) = vm.navigationEvent.value!!
        assertEquals(9L, partner.partner.id)
        assertEquals(3L, record!!.id)
        assertEquals(1L, transcript!!.id)
    }
}
