package app.data.dao;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Record;
import app.visible.model.RecordWithCloudStatus;
import app.visible.model.UploadRecord;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 녹음 테이블에 접근: 녹음, 녹음에 포함된 대화 테이블에 대한 데이터베이스 읽기 및 쓰기 작업
 */
public interface RecordDao {

    /**
     * Static handle to the companion singleton, so Java callers can reach it as
     * RecordDao.Companion.
     */
    Companion Companion = RecordDao.Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    /**
     * Suspending methods return Object: either the result or the coroutine suspension marker, with
     * the value delivered through the continuation.
     */
    Object countVisibleRecords(Continuation<? super Integer> continuation);
    /**
     * The returned list holds the new row ids, one per inserted record; a record whose id or uid
     * is already stored is skipped (-1).
     */
    Object insertRecords(Record[] recordArray, Continuation<? super List<Long>> continuation);
    /**
     * Writes the size of a record.
     */
    Object updateRecordIds(long recordId, long size, Continuation<? super Unit> continuation);
    Object updateRecords(List<Record> records, Continuation<? super Unit> continuation);
    Object updateRecord(Record record, Continuation<? super Unit> continuation);
    /**
     * Forgets the local file of a record (localPath and mediaID become null).
     */
    Object deleteRecord(long recordId, Continuation<? super Unit> continuation);
    Object deleteAllRecords(Continuation<? super Unit> continuation);
    Object getRecord(long recordId, Continuation<? super Record> continuation);
    Object getDeletedRecords(Continuation<? super List<Record>> continuation);
    Object getRecordsByIds(Set<Long> recordIds, Continuation<? super List<Record>> continuation);
    Object getRecordSummariesByIds(Set<Long> recordIds, Continuation<? super List<UploadRecord>> continuation);
    Object getUnsyncedRecords(Continuation<? super List<Record>> continuation);
    /**
     * Map keys are record ids; each value is the dialog list to upsert for that record.
     */
    Object upsertDialogsByRecord(Map<Long, ? extends List<Dialog>> map, Continuation<? super Unit> continuation);

    /**
     * Returns at most limit records of the given partner, selected relative to createdAt.
     */
    Object getRecordsByDate(Date createdAt, int limit, long partnerId, Continuation<? super List<Record>> continuation);

    Object countRecordsForPartner(long partnerId, Continuation<? super Integer> continuation);

    Object getSummariesByPartnerId(Date createdAt, long partnerId, Continuation<? super List<UploadRecord>> continuation);
    Object replaceDialogs(long recordId, List<Dialog> updatedDialogs, Continuation<? super Unit> continuation);
    Object getRecordsByLimit(int limitValue, Continuation<? super List<Record>> continuation);
    /**
     * The result list lines up with the input, one flag per record telling whether a record with
     * its uid is stored already (RecordDaoDefaults.checkRecordsChanged).
     */
    Object checkRecordsChanged(List<Record> records, Continuation<? super List<Boolean>> continuation);
    Object updateRecordState(long recordId, Record.RecordStatus recordStatus, long updatedAt, Continuation<? super Unit> continuation);
    Object loadRecordsByIds(List<Long> partnerIds, Continuation<? super List<Record>> continuation);
    Object clearLocalMedia(List<Long> recordIds, Continuation<? super Unit> continuation);
    /**
     * Status is passed as its stored int form, not as a Record.RecordStatus.
     */
    Object findRecordIdsByStatus(int status, long partnerId, Continuation<? super List<Long>> continuation);
    Object countRecordsAfter(Date createdAt, Continuation<? super Integer> continuation);
    Object getAllRecordSummaries(Continuation<? super List<UploadRecord>> continuation);
    Object getAllRecordIds(Continuation<? super List<Integer>> continuation);

    /**
     * Writes the server's id, status, updatedAt, verified flag and buy type to the record with
     * this uid, unless the stored row is newer. Completes with the number of rows changed.
     */
    Object insertNewRecord(
        String uid,
        long id,
        Record.RecordStatus status,
        Date updatedAt,
        boolean verified,
        Record.BuyType buyType,
        Continuation<? super Integer> continuation
    );

    /**
     * Writes what the phone knows of a record (title, file, call log entry, number and name) to
     * the record with this uid. Completes with the number of rows changed.
     */
    Object insertLocalRecord(
            String uid,
            String title,
            String path,
            Long mediaId,
            int callLogId,
            long size,
            String partnerNumber,
            String partnerName,
            Continuation<? super Integer> continuation
    );

    Object findRecord(long recordId, Continuation<? super Record> continuation);

    Object deleteRecords(List<Long> recordIds, Continuation<? super Unit> continuation);

    /**
     * LiveData re-emits the count whenever the table changes; it needs no continuation because it
     * is observed rather than awaited.
     */
    LiveData<Integer> observeRecordCount();

    Object findRecordIdsBefore(Date beforeDate, Continuation<? super List<Long>> continuation);

    /**
     * The flow emits a fresh list on each change to the observed records.
     */
    Flow<List<RecordWithCloudStatus>> observeDialogs(long partnerId);

    /**
     * Writes the phone's info of each record to the stored record with the same uid.
     */
    default Object updateWithLocalRecords(List<Record> records, Continuation<? super Unit> continuation) {
        return RecordDaoDefaults.uploadRecords(this, records, continuation);
    }
}
