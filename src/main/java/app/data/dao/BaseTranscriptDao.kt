package app.data.dao

import app.visible.model.SearchedTranscript
import ai.telvabex.vito.data.model.EditedTranscript
import ai.telvabex.vito.data.model.Transcript
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

/**
 * Room DAO of the transcripts table; TranscriptDaoImpl is its implementation.
 */
@Dao
abstract class BaseTranscriptDao {
    /**
     * One transaction, so rewritten rows and the operation update land together or not at all.
     * markOperationDone runs after insertTranscripts, so its value overrides the MODIFIED copy for
     * the listed ids.
     */
    @Transaction
    open suspend fun replaceTranscripts(transcripts: List<Transcript>, ids: List<Long>) =
        replaceTranscriptsInTransaction(this, transcripts, ids)

    @Query("DELETE FROM transcripts WHERE record_id IS :recordId")
    abstract suspend fun deleteByRecordId(recordId: Long)

    @Query("SELECT * FROM transcripts WHERE partner_id IS :partnerId AND record_id IS :recordId AND status IS NOT 2 AND operation IS NOT 2 ORDER BY id")
    abstract suspend fun getTranscriptsByPartnerAndRecord(partnerId: Long, recordId: Long): List<Transcript>

    /**
     * Not suspend, so Room rejects calls on the main thread by default. Here it runs inside
     * replaceTranscripts' transaction.
     */
    @Query("UPDATE transcripts SET operation = 2 WHERE id IN (:ids)")
    abstract fun markOperationDone(vararg ids: Long)

    @Query("SELECT id, duration, dialogs, operation FROM transcripts WHERE operation IS NOT NULL")
    abstract suspend fun getEditedTranscripts(): List<EditedTranscript>

    @Transaction
    @Query("UPDATE transcripts SET status = 2, operation = NULL WHERE id IN (:ids)")
    abstract suspend fun markAsDeleted(ids: List<Long>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTranscripts(vararg transcripts: Transcript)

    @Query("DELETE FROM transcripts")
    abstract suspend fun deleteAll()

    /**
     * Matches the keyword as a LIKE pattern against the dialogs of one partner's transcripts,
     * newest first. A null limit means no limit.
     */
    @Query(
        """
        SELECT transcripts.*, recBuyType FROM transcripts
        INNER JOIN (SELECT id, buyType AS recBuyType FROM records) AS r On transcripts.record_id = r.id
        WHERE 
            partner_id IS :partnerId AND 
            dialogs LIKE :keyword AND
            status IS NOT 2 AND
            operation IS NOT 2
        ORDER BY 
            recDate DESC LIMIT :limit
            """
    )
    abstract suspend fun searchByPartner(
        partnerId: Long,
        keyword: String,
        limit: Int?
    ): List<SearchedTranscript>

    /**
     * Matches the keyword across all partners, for transcripts recorded before beforeDate; the
     * open ones (newer than openSince or bought) come first.
     */
    @Query(
        """
        SELECT transcripts.*, recBuyType, (CASE WHEN recDate > :openSince THEN 1 WHEN recBuyType != 0 THEN 1 ELSE 0 END) AS isOpen FROM transcripts
        INNER JOIN (SELECT id, buyType AS recBuyType FROM records) AS r On transcripts.record_id = r.id
        INNER JOIN partners ON partners.id = transcripts.partner_id
        WHERE
            dialogs LIKE :keyword AND
            recDate < :beforeDate  AND 
            transcripts.status IS NOT 2 AND
            transcripts.operation IS NOT 2 AND
            NOT partners.status = 0
        ORDER BY 
            isOpen DESC, recDate DESC LIMIT :limit
        """
    )
    abstract suspend fun findRecentTranscripts(
        keyword: String,
        beforeDate: Date,
        limit: Int?,
        openSince: Date,
    ): List<SearchedTranscript>

    @Query("SELECT * FROM transcripts WHERE id IS :id LIMIT 1")
    abstract suspend fun getTranscriptById(id: Long): Transcript?

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT * FROM transcripts WHERE record_id IS :recordId AND status IS NOT 2 AND operation IS NOT 2 ORDER BY id")
    abstract fun getCursorByRecordId(recordId: Long): Cursor

    /**
     * The first limit transcripts (by recDate) of each of the given records.
     */
    @Query(
        """
        SELECT *
        FROM transcripts AS t
        WHERE t.id IN (
            SELECT tt.id
            FROM transcripts AS tt
            WHERE
                tt.record_id = t.record_id AND
                tt.status IS NOT 2 AND
                tt.operation IS NOT 2
            ORDER BY tt.recDate
            LIMIT :limit
        ) AND t.record_id IN (:recordIds)
        """
    )
    abstract suspend fun getLatestTranscriptsByRecordIds(recordIds: List<Long>, limit: Int): List<Transcript>

    /**
     * Reverses markAsDeleted, so the rows show up again.
     */
    @Transaction
    @Query("UPDATE transcripts SET status = 1, operation = NULL WHERE id IN (:ids)")
    abstract suspend fun markAsRestored(ids: List<Long>)

    companion object {
        /** The body of replaceTranscripts; the implementation runs it inside withTransaction. */
        @JvmStatic
        suspend fun replaceTranscriptsInTransaction(
            dao: BaseTranscriptDao,
            transcripts: List<Transcript>,
            ids: List<Long>,
        ) {
            val edited =
                transcripts.map { it.copy(operation = Transcript.Type.MODIFIED) }.toTypedArray()
            dao.insertTranscripts(*edited)
            dao.markOperationDone(*ids.toLongArray())
        }
    }
}
