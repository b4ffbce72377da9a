/*
 * Room DAO for the transcript table and its fts_transcript full-text index. The edit path writes
 * each edited transcript as MODIFIED, replacing any conflicting row, and then sets editState 2 on
 * the listed ids; getEditedTranscripts reads those rows back as id and content pairs. Deletion is
 * soft: markAsDeleted and markAsRestored flip deleteState, and only the per-order summary query
 * filters on it. The two search queries join full-text matches back to transcript rows by
 * identical content and collapse the results to one row per orderId.
 */
package app.data.dao

import app.visible.model.SearchedTranscript
import ai.telvabex.vito.data.model.EditedTranscript
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.model.Transcript.Type
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

@Dao
abstract class BaseTranscriptDao {
    /**
     * One transaction, so rewritten rows and the operation update land together or not at all.
     * markOperationDone runs after insertTranscripts, so its value overrides the MODIFIED copy for the listed
     * ids.
     */
    @Transaction
    open suspend fun applyEdit(updated: List<Transcript>, ids: List<Long>) {
        // Every edited row is written with operation MODIFIED whatever it held before; copy leaves
        // the caller's Transcript objects unchanged.
        val edited =
            updated.map { it.copy(operation = Type.MODIFIED) }.toTypedArray()
        insertTranscripts(*edited)
        // An empty ids list becomes `IN ()`, which matches no row, so the edited rows are still
        // stored but none of them is set to editState 2.
        markOperationDone(*ids.toLongArray())
    }

    /** The implementation runs this inside one transaction (replaceTranscriptsInTransaction). */
    open suspend fun replaceTranscripts(updated: List<Transcript>, ids: List<Long>) = applyEdit(updated, ids)


    /**
     * Matches the id column; getCursorByRecordId filters on orderId instead.
     */
    @Query("Delete FROM transcript WHERE id = :id")
    abstract suspend fun deleteByRecordId(id: Long)

    /**
     * The limit caps the total across all ids, not each id, and with no ORDER BY SQLite chooses
     * which rows fall inside it.
     */
    @Query("Select * from transcript where id in (:ids) limit :limit")
    abstract suspend fun getLatestTranscriptsByRecordIds(ids: List<Long>, limit: Int): List<Transcript>

    /**
     * Not suspend, so Room rejects calls on the main thread by default. Here it runs inside
     * applyEdit's transaction.
     */
    @Query("update transcript set editState = 2 where id IN (:ids)")
    abstract fun markOperationDone(vararg ids: Long)

    @Query(
        """
    SELECT scriptId AS id, content AS newContent
    FROM transcript
    WHERE editState = 2
"""
    )
    /**
     * scriptId is aliased to id and content to newContent so the columns map onto
     * EditedTranscript; rows show up here once markOperationDone has set them.
     */
    abstract suspend fun getEditedTranscripts(): List<EditedTranscript>

    @Transaction
    @Query("UPDATE transcript SET deleteState = 1 WHERE id in (:ids)")
    abstract suspend fun markAsDeleted(ids: List<Long>)

    /**
     * REPLACE removes any row that conflicts on a key and inserts the given one in full, so no
     * stored column survives from the old row.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTranscripts(vararg updated: Transcript)

    @Query("DELETE FROM transcript")
    abstract suspend fun deleteAll()

    /**
     * FTS matches are joined back by identical content text, so every row sharing that text
     * matches. With one fixed orderId, GROUP BY leaves at most one row. A null limit becomes -1,
     * which SQLite treats as no limit.
     */
    @Query(
        """
    SELECT DISTINCT
        t.scriptId AS scriptId,
        t.orderId AS orderId,
        t.serialId AS serialId,
        t.content AS content,
        t.endTimeInTs AS endTimeInTs
    FROM fts_transcript f
    INNER JOIN transcript t ON f.content = t.content
    WHERE f.content MATCH :query
      AND t.orderId = :orderId
    GROUP BY t.orderId
    ORDER BY t.orderId, t.endTimeInTs ASC
    LIMIT COALESCE(:limit, -1)
"""
    )
    abstract suspend fun searchByPartner(
        orderId: Long,
        query: String,
        limit: Int?
    ): List<SearchedTranscript>

    /**
     * articleCreatedAt is read as epoch seconds and turned into a local date before the range
     * check. Gives one row per orderId.
     */
    @Query(
        """
    SELECT DISTINCT
        t.scriptId AS scriptId,
        t.orderId AS orderId,
        t.serialId AS serialId,
        t.content AS content,
        t.endTimeInTs AS endTimeInTs
    FROM fts_transcript f
    INNER JOIN transcript t ON f.content = t.content
    WHERE f.content MATCH :query
      AND DATE(datetime(t.articleCreatedAt, 'unixepoch', 'localtime'))
          BETWEEN DATE(:from) AND DATE(:to)
    GROUP BY t.orderId
    LIMIT COALESCE(:limit, -1)
"""
    )
    /**
     * BETWEEN includes both ends, so a transcript dated on the to day is found; the Date arguments
     * reach DATE() through the database's Date type converter.
     */
    abstract suspend fun findRecentTranscripts(
        query: String,
        from: Date,
        limit: Int?,
        to: Date,
    ): List<SearchedTranscript>

    /** Transcripts made before createdBefore and open since servicedFrom, whose text holds keyword. */
    open suspend fun search(keyword: String, createdBefore: Date, limit: Int?, servicedFrom: Date): List<SearchedTranscript> =
        findRecentTranscripts(keyword, createdBefore, limit, servicedFrom)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM transcript WHERE id = :id")
    abstract suspend fun getTranscriptById(id: Long): Transcript?

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("select * from transcript where orderId = :id")
    abstract fun getCursorByRecordId(id: Long): Cursor

    /**
     * Gives one aggregate per orderId mapped onto Transcript: earliest articleCreatedAt, latest
     * endTimeInTs as lastEditedAt, and row count as capacity. Only rows with deleteState 0 count.
     */
    @Query(
        """
    SELECT cast(orderId as int) AS orderId,
           cast(MIN(articleCreatedAt) as long) AS articleCreatedAt,
           cast(MAX(endTimeInTs) as long) AS lastEditedAt,
           COUNT(*) AS capacity
    FROM transcript
    WHERE DATE(datetime(articleCreatedAt, 'unixepoch', 'localtime')) BETWEEN DATE(:start) AND DATE(:end) AND deleteState = 0
    GROUP BY orderId
    ORDER BY articleCreatedAt
"""
    )
    /**
     * Only the four selected columns are mapped, so the other Transcript fields are not filled
     * from this query. Example: three undeleted rows of one order inside the range give one
     * Transcript with capacity 3.
     */
    abstract suspend fun getTranscriptsByPartnerAndRecord(start: Long, end: Long): List<Transcript>

    /**
     * Reverses markAsDeleted, so the rows show up again in getTranscriptsByPartnerAndRecord.
     */
    @Transaction
    @Query("Update transcript set deleteState = 0 where id in (:ids)")
    abstract suspend fun markAsRestored(ids: List<Long>)

    companion object {
        /** The body of replaceTranscripts; the implementation runs it inside withTransaction. */
        @JvmStatic
        suspend fun replaceTranscriptsInTransaction(dao: BaseTranscriptDao, updated: List<Transcript>, ids: List<Long>) =
            dao.applyEdit(updated, ids)
    }
}
