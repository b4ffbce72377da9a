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
     * REPLACE overwrites any stored row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(entities: List<BillRequest>)

    @Query("DELETE FROM bill_requests WHERE request_id = :requestId")
    abstract suspend fun deleteReadyToBill(requestId: Long)

    @Query("DELETE FROM bill_requests WHERE record_id IN (:recordIds)")
    abstract suspend fun deleteBills(recordIds: List<Long>)

    /**
     * Coins held by requests whose records are not bought yet and not failed; null when none.
     */
    @Query(
        """
        SELECT SUM(used_coin) FROM bill_requests
        INNER JOIN records AS r ON record_id = r.id
        WHERE status <= 3 AND buyType == 0
    """
    )
    abstract suspend fun getUsedCoin(): Int?

    // Observable, not suspend, not Flow!
    @Query(
        """
        SELECT SUM(used_coin) FROM bill_requests
        INNER JOIN records AS r ON record_id = r.id
        WHERE status <= 3 AND buyType == 0
    """
    )
    abstract fun observeUsedCoin(): LiveData<Int?>

    // Observable, not suspend, not Flow!
    @Query(
        """
        SELECT record_id FROM bill_requests
        INNER JOIN records AS r ON record_id = r.id
        WHERE (status <= 3 OR status == 5) AND buyType == 0
        /* (status = 5) 전사 실패시 재시도 대상임을 bill request 존재여부로 판단하는데 쓰임 */
    """
    )
    abstract fun observeReadyRecordIds(): LiveData<List<Long>>

    @Query(
        """
        SELECT record_id, request_id, status, buyType, used_coin FROM bill_requests
        INNER JOIN records ON bill_requests.record_id = records.id
        WHERE records.buyType == 0
    """
    )
    abstract suspend fun getAll(): List<RecordWithBill>

    @Query("SELECT request_id FROM bill_requests WHERE record_id = :recordId")
    abstract suspend fun getRequestIdOfRecord(recordId: Long): Long?

    /**
     * Groups rows by requestId. A request counts as ready only when every row's status ordinal is
     * 3 or more and at least one row is COMPLETE. Only COMPLETE rows give record ids and coins:
     * two COMPLETE rows of 5 and 3 coins give both ids and 8.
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
     * Loads and groups every row to find one request, and returns null when that request has no
     * rows or isn't ready.
     */
    suspend fun getReadyToBill(requestId: Long): ReadyToBillRecords? =
        getAllReadyToBill().find { it.requestId == requestId }

    /**
     * The ready request that holds this record, or null.
     */
    suspend fun getReadyToBillForRecord(recordId: Long): ReadyToBillRecords? =
        getRequestIdOfRecord(recordId)?.let { getReadyToBill(it) }

}
