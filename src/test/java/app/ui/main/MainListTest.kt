/*
 * Seeds two partners and three call records into the Room DAOs taken from the global Koin context.
 * It then reads the rows that the paged partner list and record timeline hand to their adapters.
 * Each list is built from a fresh view model, wired to an adapter through LiveData observed by a
 * resumed activity, and pumped by idleUntil until the wanted items arrive. Pinning and deleting go
 * through the app's continuation and coroutine classes, and the list is read again afterwards.
 */
package app.ui.main

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.local.VitoDatabase
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.paging.PagingDataAdapter
import app.data.dao.PartnerDao
import app.data.dao.RecordDao
import app.ui.main.PartnerListViewModel.PartnerListItem.PartnerItem
import app.ui.main.RecordTimelineViewModel.RecordTimelineItem
import app.visible.model.VisiblePartner
import app.visible.model.VisibleRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The main list's partner and timeline screens through their view models and adapters, on the app's Room DB from Koin. */
@RunWith(RobolectricTestRunner::class)
class MainListTest {
    /**
     * GlobalContext.get() throws if Koin has not been started before this instance is constructed.
     */
    private val koin = GlobalContext.get()
    private val partners: PartnerDao = koin.get()
    private val records: RecordDao = koin.get()
    /**
     * setup() takes the activity to resumed, so observers registered with it as owner are active
     * right away.
     */
    private val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val mainViewModel: MainViewModel = koin.get()
    private val listViewModel: MainListViewModel = koin.get()

    /**
     * 86,400,000 ms, so now, now - day and now - 2 * day fall on three different calendar days.
     */
    private val day = 24 * 3600_000L
    /**
     * JUnit builds a new instance per test, so each test gets its own now.
     */
    private val now = System.currentTimeMillis()

    /**
     * The uid is "p" plus the id, which is how pinPartner finds partner 8 with getByKey("p8").
     */
    private fun partner(id: Long, name: String) =
        Partner(id = id, uid = "p$id", name = name, status = Partner.PartnerStatus.NORMAL, updatedAt = Date(now))

    private fun record(id: Long, partnerId: Long, at: Long) = Record(
        id = id, uid = "r$id", partnerId = partnerId, status = Record.RecordStatus.COMPLETE, updatedAt = Date(at), recDate = Date(at)
    )

    /** Kim: calls today and two days ago; Lee: one call yesterday. */
    private fun seed() = runBlocking {
        partners.insert(partner(7, "Kim"))
        partners.insert(partner(8, "Lee"))
        records.insertRecords(arrayOf(record(1, 7, now), record(2, 8, now - day), record(3, 7, now - 2 * day)))
    }

    /** Runs the main looper (paging and LiveData) while Room's executors work, until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 300 rounds of 20 ms sleep, about 6 s of wall time, before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Idling the looper only runs main-thread tasks; the sleep gives Room's background
            // threads time to finish queries.
            Thread.sleep(20)
        }
        fail("list never loaded")
    }

    private fun partnerRows(): List<VisiblePartner> {
        // A new view model and adapter on each call, so the rows reflect the database at the
        // moment of the call.
        val vm = PartnerListViewModel(mainViewModel, listViewModel)
        val adapter = PartnerListAdapter(vm, owner, object : PartnerListAdapter.PartnerListListener {
            override fun onItemClick(partner: VisiblePartner, position: Int) {}
            override fun onActionClick(partner: VisiblePartner) {}
            override fun onItemLongClick(partner: VisiblePartner) {}
        })
        vm.partnerItemPagingData.observe(owner) { adapter.submitData(owner.lifecycle, it) }
        // Returns once any partner row is loaded.
        idleUntil { adapter.loaded().any { it is PartnerItem } }
        return adapter.loaded().filterIsInstance<PartnerItem>().map { it.partner }
    }

    /**
     * snapshot() lists only loaded items, and a placeholder-free list is taken from its items.
     */
    private fun <T : Any> PagingDataAdapter<T, *>.loaded(): List<T> = snapshot().items

    /** One row per partner, newest call first, with its latest record. */
    @Test
    fun browsePartnersGroupedByContact() {
        seed()
        val rows = partnerRows()
        // Kim (7) leads because Kim's newest call (now) is later than Lee's (now - day).
        assertEquals(listOf(7L, 8L), rows.map { it.partner.id })
        // Record 1 at now, not record 3 at now - 2 * day, is Kim's latest.
        assertEquals(1L, rows[0].lastRecordId)
        assertEquals("Kim", rows[0].partnerDisplayName)
    }

    /** Every record on its own row, newest first, with a date divider wherever the day changes. */
    @Test
    fun browseRecordsAsTimeline() {
        seed()
        val vm = RecordTimelineViewModel(mainViewModel, listViewModel)
        val adapter = PartnerListAdapter2(vm, owner, object : PartnerListAdapter2.Listener {
            override fun onItemClick(record: VisibleRecord) {}
            override fun onEditClick(record: VisibleRecord, position: Int) {}
            override fun onCheckClick(record: VisibleRecord) {}
        })
        vm.recordItemPagingData.observe(owner) { adapter.submitData(owner.lifecycle, it) }
        // Waits for all three records rather than the first, since the assertions below need the
        // whole timeline.
        idleUntil { adapter.loaded().count { it is RecordTimelineItem.RecordItem } == 3 }
        val items = adapter.loaded()
        // Ordered newest first: record 1 at now, 2 at now - day, 3 at now - 2 * day.
        assertEquals(listOf(1L, 2L, 3L), items.filterIsInstance<RecordTimelineItem.RecordItem>().map { it.visibleRecord.recordId })
        // One divider per day: three records on three days give three dividers.
        assertEquals(3, items.count { it is RecordTimelineItem.DividerItem })
        // Checks only that index 1 holds a divider and index 2 a record.
        assertTrue(items[1] is RecordTimelineItem.DividerItem && items[2] is RecordTimelineItem.RecordItem)
    }

    /** Pinning from the long-press menu puts the partner at the top. */
    @Test
    fun pinPartner() {
        seed()
        // The continuation is invoked as a function on the partner loaded by uid and run to
        // completion.
        runBlocking { TogglePinContinuation(listViewModel, partners.getByKey("p8"))() }
        assertTrue(runBlocking { partners.getByKey("p8") }.pinned)
        // Lee (8) now heads the list even though Kim's call is newer.
        assertEquals(listOf(8L, 7L), partnerRows().map { it.partner.id })
    }

    /** Select partners in edit mode and delete them; they leave the list and edit mode ends. */
    @Test
    fun deleteSelectedPartners() {
        seed()
        // Entering edit mode with 7 selects 7 from the start.
        listViewModel.setEditMode(true, 7)
        listViewModel.toggleSelection(8)
        // Toggling 8 adds it, and toggling 7 removes the initial selection, leaving {8}.
        listViewModel.toggleSelection(7)
        assertEquals(setOf(8L), listViewModel.selectedRecordIds.value)
        runBlocking { DeleteSelectedPartnersCoroutine(listViewModel, listViewModel.selectedRecordIds.value!!.toList()).run() }
        // The delete coroutine switches edit mode off once it finishes.
        assertFalse(listViewModel.editMode.value!!)
        assertEquals(listOf(7L), partnerRows().map { it.partner.id })
    }
}
