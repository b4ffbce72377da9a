/*
 * Holds the write logic for records, with each function taking the dao as its first argument and
 * calling only methods of that dao. Server records go through updateRecord, which calls
 * insertNewRecord and falls back to insertRecords only when that returns 0. Records scanned on the
 * phone go through insertLocalRecord, whose returned row count checkRecordsChanged turns into one
 * flag per record.
 */
package app.data.dao

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record

/**
 * The bodies of RecordDao's default methods; RecordDaoImpl runs the @Transaction ones inside
 * withTransaction.
 */
object RecordDaoDefaults {
    /**
     * Writes the server's state of a record to the stored record with its uid, or adds the record
     * when no stored one has that uid. A stored row newer than the record is kept.
     */
    @JvmStatic
    suspend fun updateRecord(dao: RecordDao, record: Record) {
        // Only uid and the server-side fields are passed. The phone-side fields that uploadRecords
        // passes to insertLocalRecord share nothing with these except uid, so neither path
        // overwrites the other's columns.
        val updated = dao.insertNewRecord(record.uid, record.id, record.status, record.updatedAt, record.verified, record.buyType)
        if (updated == 0) {
            // The fallback inserts the whole record, all fields included, as a one-element array.
            dao.insertRecords(arrayOf(record))
        }
    }

    /**
     * Records are handled one at a time, in list order, each with its own update-then-insert. No
     * transaction is opened here, so whether the batch is atomic depends on the caller.
     */
    @JvmStatic
    suspend fun updateRecords(dao: RecordDao, records: List<Record>) {
        records.forEach { updateRecord(dao, it) }
    }

    /** Writes the phone's info of each record to the stored record with the same uid. */
    @JvmStatic
    suspend fun uploadRecords(dao: RecordDao, records: List<Record>) {
        // The row count that insertLocalRecord returns is ignored here, unlike in
        // checkRecordsChanged, which makes the same call and keeps the count.
        records.forEach { record ->
            dao.insertLocalRecord(
                    record.uid, record.title, record.localPath, record.mediaId, record.callLogId,
                    record.size, record.partnerNumber, record.partnerName)
        }
    }

    /** Stores the first five dialogs of each record as its firstMessages. */
    @JvmStatic
    suspend fun upsertDialogsByRecord(dao: RecordDao, dialogsByRecord: Map<Long, List<Dialog>>) {
        // take(5) keeps a shorter list whole and passes an empty one as empty. For example, record
        // 7 with 8 dialogs stores dialogs 0 to 4.
        dialogsByRecord.forEach { (recordId, dialogs) ->
            dao.replaceDialogs(recordId, dialogs.take(5))
        }
    }

    /**
     * One flag per record found on the phone: true when a record with its uid is stored (so the
     * server has it already), whose row then takes the phone's info (file, title, size); false
     * when none is stored, so RecordRepository posts it. A scanned record has no id yet (0): it is
     * matched by its uid.
     */
    @JvmStatic
    suspend fun checkRecordsChanged(dao: RecordDao, records: List<Record>): List<Boolean> =
        records.map { record ->
            dao.insertLocalRecord(
                    record.uid, record.title, record.localPath, record.mediaId, record.callLogId,
                    record.size, record.partnerNumber, record.partnerName) > 0
        }
}
