/*
 * Robolectric tests of the Room database as the app wires it. DAOs come from Koin, and each test
 * writes rows through the helpers and reads them back through DAO queries and views. The tests pin
 * down upserts that favour the newer updatedAt, which records the visible view hides, paging and
 * partner summaries, when bills are ready, and transcript edits. Each test expects empty tables at
 * the start.
 */
package ai.telvabex.vito.data

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.data.model.RecordExtra
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.source.local.VitoDatabase
import ai.telvabex.vito.data.source.local.VitoDatabase_Impl
import app.data.dao.BaseTranscriptDao
import app.data.dao.BillRequestDao
import app.data.dao.CountDataSource
import app.data.dao.PartnerDao
import app.data.dao.RecordCloudDao
import app.data.dao.RecordDao
import app.data.dao.RecordExtraDao
import app.data.dao.VisibleRecordDao
import app.visible.model.BillRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The app's Room database as its own Koin module (DatabaseProvider) opens it, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Taken from the Koin that App started before each test, so these are the app's own
     * singletons.
     */
    private val koin = GlobalContext.get()
    private val db: VitoDatabase = koin.get()
    private val partners: PartnerDao = koin.get()
    private val records: RecordDao = koin.get()
    private val transcripts: BaseTranscriptDao = koin.get()

    /**
     * Partner helper: the uid is "p" plus the id, and the update time is the given millis.
     */
    private fun partner(id: Long, status: Partner.PartnerStatus, at: Long = 0) =
        Partner(id = id, uid = "p$id", status = status, updatedAt = Date(at))

    /**
     * Record helper: the same millis serve as updatedAt and recDate, so a bigger value is both
     * newer and later in the lists. The partner is 7 unless another is given.
     */
    private fun record(id: Long, status: Record.RecordStatus, at: Long, partnerId: Long = 7, localPath: String? = null) =
        Record(id = id, uid = "r$id", partnerId = partnerId, status = status, updatedAt = Date(at), recDate = Date(at), localPath = localPath)

    /**
     * Transcript helper for partner 7 and record 1, with one dialog line. The id also serves as
     * its Date.
     */
    private fun transcript(id: Long, text: String, status: Transcript.Type = Transcript.Type.NORMAL) =
        Transcript(id, 7, 1, 10, status, listOf(Dialog(0, text)), Date(id))

    @Test
    fun koinModuleOpensTheDatabase() = runBlocking {
        assertTrue(db is VitoDatabase_Impl)
        // Koin hands out the very DAO objects the database holds.
        assertSame(db.recordDao, records)
        assertSame(db.transcriptDao, transcripts)
        records.insertRecords(arrayOf(record(1, Record.RecordStatus.NEW, 1000)))
        assertEquals("r1", records.getRecord(1).uid)
    }

    @Test
    fun upsertsKeepTheNewerRow() = runBlocking {
        partners.upsertLocalPartners(listOf(partner(5, Partner.PartnerStatus.NORMAL, 2000).copy(memos = listOf(Partner.Memo.Warning("late payer")))))
        // The older row (1000 against 2000) is ignored, so the first row's status and memo stay.
        partners.upsertLocalPartners(listOf(partner(5, Partner.PartnerStatus.BLOCKED, 1000)))
        assertEquals(Partner.PartnerStatus.NORMAL, partners.getByKey("p5").status)
        assertEquals(listOf(Partner.Memo.Warning("late payer")), partners.getByKey("p5").memos)
        // a partner first seen on the phone gets a negative id; a known one takes the phone's name
        partners.upsertServerPartners(listOf(Partner(uid = "p5", name = "Kim"), Partner(uid = "new", number = "010")))
        assertEquals("Kim", partners.getByKey("p5").name)
        assertTrue(partners.getByKey("new").id < 0)

        // For record 1, the update at 3000 replaces the row from 2000 and the one at 1000 is
        // dropped. Record 2 did not exist, so updateRecord inserted it.
        records.insertRecords(arrayOf(record(1, Record.RecordStatus.NEW, 2000)))
        records.updateRecord(record(1, Record.RecordStatus.COMPLETE, 3000))
        records.updateRecord(record(1, Record.RecordStatus.FAILED, 1000))
        records.updateRecord(record(2, Record.RecordStatus.UPLOADED, 1000))
        assertEquals(Record.RecordStatus.COMPLETE, records.getRecord(1).status)
        assertEquals(Record.RecordStatus.UPLOADED, records.getRecord(2).status)
    }

    @Test
    fun visibleRecordViewPagingCloudsAndBills() = runBlocking {
        partners.insert(partner(7, Partner.PartnerStatus.NORMAL).copy(memos = listOf(Partner.Memo.Info("supplier"))))
        partners.insert(partner(8, Partner.PartnerStatus.BLOCKED))
        partners.insert(partner(9, Partner.PartnerStatus.NORMAL).copy(pinned = true))
        records.insertRecords(arrayOf(
            record(6, Record.RecordStatus.COMPLETE, 500, partnerId = 9),
            record(1, Record.RecordStatus.COMPLETE, 5000),
            record(2, Record.RecordStatus.NEW, 4000, localPath = "/a.m4a"),
            record(3, Record.RecordStatus.NEW, 3000),                    // file only in the cloud
            record(4, Record.RecordStatus.NEW, 2000),                    // no file anywhere: hidden
            record(5, Record.RecordStatus.COMPLETE, 1000, partnerId = 8), // partner not shown: hidden
        ))
        // Raw SQL with positional columns gives record 3 a cloud row, which is read back as
        // UPLOADED below.
        db.openHelper.writableDatabase.execSQL("INSERT INTO record_clouds VALUES (?, ?, ?, ?, ?)", arrayOf<Any>(3, 100, 2, "m4a", 0))
        // Request 77 covers records 1 and 2, whose third values 3 and 2 add up to the 5 used coins
        // checked below.
        koin.get<BillRequestDao>().insertAll(listOf(BillRequest(1, 77, 3), BillRequest(2, 77, 2)))

        val view: VisibleRecordDao = db.visibleRecordDao
        // Six records minus the hidden 4 and 5 leave 4, and CountDataSource gives the same count.
        assertEquals(4, view.countVisibleRecords())
        assertEquals(4, koin.get<CountDataSource>().count())
        // Pages take size, then offset, newest recDate first: 1 (5000) and 2 (4000), then 3 (3000)
        // and 6 (500).
        assertEquals(listOf(1L, 2L), view.getRecordPage(2, 0).map { it.id })
        assertEquals(listOf(3L, 6L), view.getRecordPage(2, 2).map { it.id })
        // The page row carries its record's bill request, so record 1 shows 77.
        assertEquals(77L, view.getRecordPage(1, 0)[0].requestId)
        // the partner list: one row per partner with a visible record, pinned first; search by memo
        assertEquals(listOf(9L, 7L), db.partnerSummaryDao.getSummariesPage(Date(0), 10, 0).map { it.partner.id })
        // Partner 7's visible records are 1, 2 and 3, and record 1 has the latest recDate (5000).
        assertEquals(1L, db.partnerSummaryDao.getSummary(Date(0), 7).lastRecordId)
        // The search pattern is a SQL LIKE pattern with % wildcards, matched here against the memo
        // text.
        assertEquals(listOf(7L), db.partnerSummaryDao.searchSummaries(Date(0), "%supplier%").map { it.partner.id })
        assertEquals(RecordCloud.Status.UPLOADED, koin.get<RecordCloudDao>().getRecordClouds(listOf(3L))[0].status)

        // a request is ready only once none of its records is still on its way
        val bills = koin.get<BillRequestDao>()
        assertEquals(5, bills.getUsedCoin())
        // Record 2 is still NEW, so request 77, and with it record 1, is not ready.
        assertNull(bills.getReadyToBillForRecord(1))
        // 6000 is newer than 4000, so this update applies.
        records.updateRecord(record(2, Record.RecordStatus.COMPLETE, 6000))
        // With both records COMPLETE, request 77 comes back ready with both ids.
        assertEquals(listOf(1L, 2L), bills.getReadyToBill(77)!!.recordIds)
    }

    @Test
    fun transcriptsSearchEditAndRestore() = runBlocking {
        partners.insert(partner(7, Partner.PartnerStatus.NORMAL))
        records.insertRecords(arrayOf(record(1, Record.RecordStatus.COMPLETE, 5000)))
        transcripts.insertTranscripts(transcript(1, "hello there"), transcript(2, "bye"), transcript(3, "hello again", Transcript.Type.DELETED))

        // Transcript 3 also matches but is DELETED, so only 1 is found.
        assertEquals(listOf(1L), transcripts.searchByPartner(7, "%hello%", 10).map { it.transcript.id })
        // Date(Long.MAX_VALUE) and Date(0) as bounds take in every transcript.
        assertEquals(listOf(1L), transcripts.findRecentTranscripts("%hello%", Date(Long.MAX_VALUE), 10, Date(0)).map { it.transcript.id })

        // an edit stores the new text as MODIFIED and hides the rows it replaces
        transcripts.replaceTranscripts(listOf(transcript(2, "bye now")), listOf(1))
        // Only the new text shows: 1 is replaced, row 2 now holds "bye now", and 3 is DELETED.
        assertEquals(listOf("bye now"), transcripts.getTranscriptsByPartnerAndRecord(7, 1).map { it.dialogs[0].text })
        // Both the replaced row 1 and the MODIFIED row 2 count as edited.
        assertEquals(setOf(1L, 2L), transcripts.getEditedTranscripts().map { it.id }.toSet())
        transcripts.markAsRestored(listOf(3))
        // Restoring 3 brings it back beside 2, while the replaced row 1 stays hidden.
        assertEquals(listOf(2L, 3L), transcripts.getTranscriptsByPartnerAndRecord(7, 1).map { it.id })

        koin.get<RecordExtraDao>().insertExtras(arrayOf(RecordExtra(1, 7, 1)))
        // A second insert with the same first two values replaces the first row instead of adding
        // one.
        koin.get<RecordExtraDao>().insertExtras(arrayOf(RecordExtra(1, 7, 2)))
        assertEquals(listOf(RecordExtra(1, 7, 2)), koin.get<RecordExtraDao>().getExtrasByPartnerId(7))
    }
}
