/*
 * Tests TranscriptRepository against the real Room DAOs from Koin, with every network call routed
 * to a VitoApi proxy that fails. Saving copies data between transcripts and their records, and
 * removeAppliedOperations rewrites flags on stored transcripts. Both are checked by reading the
 * DAOs back.
 */
package app.billing.data

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import app.api.error.VitoApi
import app.data.dao.BaseTranscriptDao
import app.data.dao.RecordDao
import app.data.remote.ArticleRepository
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.CloudMarkingBoard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Date

/** TranscriptRepository over the app's Room database (its Koin module); the server is not reached. */
@RunWith(RobolectricTestRunner::class)
class TranscriptRepositoryTest {
    private val koin = GlobalContext.get()
    private val records: RecordDao = koin.get()
    private val transcripts: BaseTranscriptDao = koin.get()
    /**
     * A dynamic proxy covers the whole VitoApi interface: any method called throws with its name,
     * so a test that reaches the server fails and says which call it made.
     */
    private val api = Proxy.newProxyInstance(VitoApi::class.java.classLoader, arrayOf(VitoApi::class.java)) { _, m, _ ->
        error("no server call expected: ${m.name}")
    } as VitoApi
    /**
     * The RecordRepository inside is built on the same proxy, so record-side server calls fail
     * too.
     */
    private val repo = TranscriptRepository(
        ArticleRepository(api), transcripts,
        RecordRepository(RecordsRemote(api), records, koin.get(), koin.get(), CloudMarkingBoard.instance, transcripts, koin.get()),
    )

    private fun transcript(id: Long, recordId: Long, vararg lines: String, op: Transcript.Type? = null) =
        Transcript(id, 7, recordId, 10, Transcript.Type.NORMAL, lines.map { Dialog(0, it) }, null, op)

    @Test
    fun savedTranscriptsTakeTheirRecordsTimeAndFirstLines() = runBlocking {
        records.insertRecords(arrayOf(Record(id = 1, uid = "r1", partnerId = 7, recDate = Date(5000))))
        // Transcript 10 belongs to record 1 and has six lines, while transcript 20 points at
        // record 99, which is not in Room.
        repo.saveTranscripts(listOf(transcript(10, 1, "a", "b", "c", "d", "e", "f"), transcript(20, 99, "lost")))

        // The saved transcript takes recDate 5000 from its record.
        assertEquals(Date(5000), transcripts.getTranscriptById(10)!!.recDate)
        // a transcript whose record is not on the phone is dropped
        assertNull(transcripts.getTranscriptById(20))
        // the record shows at most five first lines
        assertEquals(listOf("a", "b", "c", "d", "e"), records.getRecord(1).dialogs!!.map { it.text })
    }

    @Test
    fun appliedEditsAreMarkedDoneAndAppliedDeletesDeleted() = runBlocking(Dispatchers.IO) { // as from the sync worker
        transcripts.insertTranscripts(transcript(30, 1, "x", op = Transcript.Type.MODIFIED), transcript(40, 1, "y", op = Transcript.Type.MODIFIED))
        // Both transcripts start with a MODIFIED operation. Afterwards 30 carries DELETED as its
        // operation, while 40 has status DELETED and no operation.
        repo.removeAppliedOperations(listOf(30), listOf(40))

        assertEquals(Transcript.Type.DELETED, transcripts.getTranscriptById(30)!!.operation)
        assertEquals(Transcript.Type.DELETED, transcripts.getTranscriptById(40)!!.status)
        assertNull(transcripts.getTranscriptById(40)!!.operation)
    }
}
