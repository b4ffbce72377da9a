/*
 * Room data-access object for the bill_request table that inserts rows, deletes them by id, counts
 * them once or as LiveData, and reads them back. getAllReadyToBill loads every row, groups the
 * rows by request and builds one summary per ready request. getReadyToBill and
 * getReadyToBillForRecord search that full list, so each call rescans the whole table.
 */
package app.data.dao

import app.visible.model.BillRequest
import app.visible.model.ReadyToBillRecords
import app.visible.model.RecordWithBill
import ai.telvabex.vito.data.model.Record.RecordStatus
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class BillRequestDao {
    /**
     * Rows that clash on a key are overwritten rather than making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(entities: List<BillRequest>)

    @Query("SELECT COUNT(*) FROM bill_request WHERE requestId = :requestId")
    abstract suspend fun getRequestIdOfRecord(requestId: Long): Long?

    @Query("SELECT * FROM bill_request")
    abstract suspend fun getAll(): List<RecordWithBill>

    @Query("DELETE FROM bill_request WHERE id = :id")
    abstract suspend fun deleteReadyToBill(id: Long)

    @Query("DELETE FROM bill_request WHERE id IN (:ids)")
    abstract suspend fun deleteBills(ids: List<Long>)

    @Query("SELECT COUNT(*) FROM bill_request")
    abstract suspend fun getUsedCoin(): Int?

    @Query("SELECT COUNT(*) FROM bill_request")
    abstract fun observeUsedCoin(): LiveData<Int?>

    // Observable, not suspend, not Flow!
    @Query("Select id from bill_request")
    abstract fun observeReadyRecordIds(): LiveData<List<Long>>

    /**
     * A request counts as ready only when all its rows have a status ordinal of 3 or more and at
     * least one row is COMPLETE; only the COMPLETE rows give the record ids and coin total. For
     * example, rows COMPLETE with 5 coins and COMPLETE with 2 give two ids and 7 coins, while one
     * row below ordinal 3 drops that request.
     */
    suspend fun getAllReadyToBill(): List<ReadyToBillRecords> {
        val allRequests = getAll()
        return allRequests
            .groupBy { it.requestId }
            .filterValues { billRequests ->
                billRequests.all {
                    it.status.ordinal >= 3
                }
            }
            .filterValues { billRequests ->
                billRequests.any {
                    it.status == RecordStatus.COMPLETE
                }
            }.map { (requestId, billRequests) ->
                billRequests.filter {
                    it.status == RecordStatus.COMPLETE
                }.let {
                    ReadyToBillRecords(
                        requestId,
                        it.map { it.recordId },
                        it.sumOf { it.usedCoin }
                    )
                }
            }
    }

    /**
     * Returns null when that request has no rows or is not ready.
     */
    suspend fun getReadyToBill(requestId: Long): ReadyToBillRecords? =
        getAllReadyToBill().find { it.requestId == requestId }

    /**
     * The ready request that holds this record, or null.
     */
    suspend fun getReadyToBillForRecord(recordId: Long): ReadyToBillRecords? =
        getRequestIdOfRecord(recordId)?.let { getReadyToBill(it) }

}
