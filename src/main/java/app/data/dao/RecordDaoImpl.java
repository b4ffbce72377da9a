package app.data.dao;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.RecordCloud;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import app.visible.model.RecordWithCloudStatus;
import app.visible.model.UploadRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and set once in the constructor, so one instance can serve many coroutines;
 * concurrent access relies on Room's statement pooling and transactions rather than on any locking
 * in this class.
 */
public final class RecordDaoImpl implements RecordDao {
  public static final int UNSET_VALUE = 0;

  /**
   * The database that every query, pooled statement, transaction and invalidation tracker in this
   * class is bound to; it is supplied by the caller and never replaced.
   */
  public final  RoomDatabase __db;

  /**
   * Writes whole Record objects with INSERT OR IGNORE, so a row that would break a constraint is
   * skipped and the stored row stays as it was; insertRecords is its only user.
   */
  public final  EntityInsertionAdapter<ai.telvabex.vito.data.model.Record> __insertionAdapterOfRecord;

  /**
   * The single converter instance used by every bind and every read below, so the codes written
   * for status, buy type, dates and dialogs are parsed back by the same object.
   */
  public final  PartnerConverters __converters = new PartnerConverters();

  /**
   * Pooled statement that empties the records table; deleteAllRecords is the only method that
   * acquires it.
   */
  public final  SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Pooled status update with an updated_at guard, acquired by updateRecordState.
   */
  public final  SharedSQLiteStatement __preparedStmtOfUpdateRecordState;

  /**
   * Pooled update keyed by uid that writes id, status, updated_at, verified and buyType behind an
   * updated_at guard; insertNewRecord is its one user.
   */
  public final  SharedSQLiteStatement __preparedStmtOfUpdateRecordIdOrPathByUid;

  /**
   * Pooled update keyed by uid that writes the media, size and partner fields; insertLocalRecord
   * is its one user.
   */
  public final  SharedSQLiteStatement __preparedStmtOfUpdateRecordTitleAndPathByUid;

  /**
   * Pooled rewrite of the firstMessages JSON column for one id, acquired by replaceDialogs.
   */
  public final  SharedSQLiteStatement __preparedStmtOfUpdatePartnerJSON;

  /**
   * Pooled update of the size column for one id, acquired by updateRecordIds.
   */
  public final  SharedSQLiteStatement __preparedStmtOfUpdateRecordIds;

  /**
   * Pooled statement that clears localPath and mediaID for one id and keeps the row; deleteRecord
   * is its one user.
   */
  public final  SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  /**
   * Creates the insertion adapter and each shared statement with its SQL text; a shared statement
   * compiles its createQuery string only when it is first acquired, so this constructor does no
   * database work.
   */
  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in createQuery must match the bind indexes in bind one for one: 1 id,
    // 2 uid, 3 partner_id, and so on through 19 firstMessages. Adding or moving a column means
    // editing both places and every reader below.
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<ai.telvabex.vito.data.model.Record>(__db) {
      @Override
      public String createQuery() {
        // Nineteen columns take nineteen placeholders. Because of OR IGNORE, a conflicting row is
        // dropped without an error, and the dropped row shows up as -1 in the ids that
        // insertRecords returns.
        return "INSERT OR IGNORE INTO `records` (`id`,`uid`,`partner_id`,`path`,`duration`,`verified`,`status`,`updated_at`,`recDate`,`type`,`buyType`,`title`,`localPath`,`mediaID`,`callLogID`,`size`,`partnerNumber`,`partnerName`,`firstMessages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ai.telvabex.vito.data.model.Record value) {
        // id, partnerId, duration, type, callLogId and size are primitives, so they are bound
        // directly and never stored as NULL. Each reference field gets an explicit null check
        // because bindString and bindLong need a non-null value.
        stmt.bindLong(1, value.id);
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        stmt.bindLong(3, value.partnerId);
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        stmt.bindLong(5, value.duration);
        final int _tmp;
        // Booleans are stored as 1 or 0. Every read in this class treats any nonzero value as
        // true.
        _tmp = value.verified ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final Integer _tmp_1;
        // When the converter returns null for a status, the column is written as NULL and not as a
        // code. The status filters below, such as IN (0,2,3,5) or < 2, never match NULL.
        _tmp_1 = __converters.recordStatusToCode(value.status);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        // updated_at and recDate both go through dateToLong, which mirrors longToDate on read. The
        // updated_at guards in the update statements compare against this same encoding.
        _tmp_2 = __converters.dateToLong(value.updatedAt);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.dateToLong(value.recDate);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        stmt.bindLong(10, value.type);
        final Integer _tmp_4;
        // buyType follows the same null-to-NULL rule as status. A NULL buyType fails both buyType
        // = 0 and r.buyType != 0, so such rows drop out of every buyType filter below.
        _tmp_4 = __converters.buyTypeToCode(value.buyType);
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
        if (value.localPath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.localPath);
        }
        // mediaId is a boxed Long, so a missing media reference is stored as NULL. The queries
        // below test mediaID IS NULL together with localPath IS NULL to decide whether a record
        // still has media.
        if (value.mediaId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.mediaId);
        }
        stmt.bindLong(15, value.callLogId);
        stmt.bindLong(16, value.size);
        if (value.partnerNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.partnerNumber);
        }
        if (value.partnerName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.partnerName);
        }
        final String _tmp_5;
        // The dialog list is stored as a single JSON string in the firstMessages column, and every
        // read passes that column to jsonToDialogs to rebuild the list.
        _tmp_5 = __converters.dialogsToJson(value.dialogs);
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of records is removed, including rows in every
        // status.
        final String _query = "DELETE FROM records";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are status, id, then the caller's timestamp. The row changes only if
        // its stored updated_at is not later than that timestamp, and a NULL updated_at never
        // passes the comparison.
        final String _query = "UPDATE records SET status = ? WHERE id = ? AND updated_at <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordIdOrPathByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in order: the new id, status, updated_at, verified and buyType in the
        // SET list, then uid and the guard timestamp in the WHERE clause.
        final String _query = "\n        UPDATE records\n        SET id = ?,\n            status = ?,\n            updated_at = ?, \n            verified = ?,\n            buyType = ?\n        WHERE uid = ? AND updated_at <= ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordTitleAndPathByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders in order: 1 mediaID, 2 title, 3 localPath, 4 mediaID again, 5
        // callLogID, 6 size, 7 partnerNumber, 8 partnerName, and 9 the uid in the WHERE clause. No
        // guard is applied, so every row with that uid is overwritten.
        final String _query = "\n        UPDATE records\n        SET mediaID = ?,\n            title = ?,\n            localPath = ?,\n            mediaID = ?,\n            callLogID = ?,\n            size = ?,\n            partnerNumber = ?,\n            partnerName = ?\n        WHERE uid = ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePartnerJSON = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites the JSON dialog column for one id. An id with no row changes nothing and
        // raises no error.
        final String _query = "UPDATE records SET firstMessages = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only size and leaves every other column untouched.
        final String _query = "UPDATE records SET size = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears both media references and keeps the row, including its status. Afterwards the row
        // fails the NOT (mediaID IS NULL AND localPath IS NULL) filters used by countRecordsAfter,
        // getUnsyncedRecords and getAllRecordSummaries.
        final String _query = "UPDATE records SET localPath = NULL, mediaID = NULL WHERE id = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  /**
   * Inserts the whole array in one transaction through the adapter and returns one row id per
   * element, in array order; an element skipped by OR IGNORE yields -1 instead of an id. The true
   * flag runs the callable on Room's transaction executor, off the caller's thread.
   */
  @Override
  public Object insertRecords(final Record[] records, Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // setTransactionSuccessful is reached only if every insert succeeded. An exception skips
        // it, so endTransaction in the finally block rolls back the whole batch and no partial
        // insert remains.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRecord.insertAndReturnIdsList(records);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Loads the row whose id equals recId, or returns null when there is none. The query object is
   * bound here on the calling thread and released in the callable's finally block, so it must not
   * be touched after the callable has run.
   */
  @Override
  public Object getRecord(long recId, Continuation<? super Record> p1) {
    final String _sql = "SELECT * FROM records WHERE id = ? LIMIT 1";
    // The argument count passed to acquire must equal the number of placeholders in the SQL, here
    // one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Record>() {
      @Override
      public Record call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if
          // a name is missing, so renaming a column in the table breaks every reader in this class
          // at run time, not at build time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          final Record _result;
          // moveToFirst returns false on an empty result, and that is how an unknown id ends up as
          // a null result.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            // verified is read as an int and compared with zero, so a stored 2 also reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            // status, updated_at, recDate and buyType are read into boxed values after an isNull
            // check, so a NULL column reaches the converter as null and not as 0.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            // type, callLogID, size, duration and partner_id are read straight into primitives
            // with no isNull check, unlike mediaID below.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            // mediaID keeps its NULL as a null Long, which keeps "no media" distinct from a media
            // id of 0.
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            // The constructor arguments follow Record's parameter order, which is the same
            // nineteen-column order used by the insert adapter; reordering one side without the
            // other would silently swap same-typed fields.
            _result = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both steps sit in
          // finally, so they run even when a converter throws during mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns the partner's record with the latest recDate, or null if the partner has none. SQLite
   * sorts NULL below every other value, so with DESC a record with a NULL recDate is picked only
   * when the partner has no dated record; records tied on recDate come back in no defined order.
   */
  @Override
  public Object findRecord(long partnerId, Continuation<? super Record> p1) {
    final String _sql = "SELECT * FROM records WHERE partner_id = ? ORDER BY recDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, partnerId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Record>() {
      @Override
      public Record call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          final Record _result;
          // Only the first row is read, and LIMIT 1 already caps the result at one row.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            _result = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns the ids of records with status code 1 and recDate strictly before date, excluding any
   * record that has a bill_requests row with a non-null request_id. For example, record 7 at
   * status 1 with an earlier recDate and no bill request is returned, and adding a bill request
   * for it removes it.
   */
  @Override
  public Object findRecordIdsBefore(Date date, Continuation<? super List<Long>> p1) {
    // The LEFT JOIN keeps every record and fills br.request_id with NULL when no bill request
    // points at the record, which lets IS NULL pick out the unbilled ones. A record with several
    // bill_requests rows can produce its id more than once.
    final String _sql = "\n        SELECT r.id FROM records AS r\n        LEFT JOIN bill_requests AS br ON r.id = br.record_id\n        WHERE status = 1 AND recDate < ? AND br.request_id IS NULL\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToLong(date);
    // A null date binds NULL, and recDate < NULL is never true, so the result is then an empty
    // list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count so that adding items does not grow it.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL id is kept as a null element and not skipped, so the list length always
            // equals the number of rows.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Counts records with recDate strictly after date that still have a mediaID or a localPath. NOT
   * (mediaID IS NULL AND localPath IS NULL) holds when at least one of the two is set: mediaID 5
   * with localPath NULL counts, and both NULL does not.
   */
  @Override
  public Object countRecordsAfter(Date date, Continuation<? super Integer> p1) {
    final String _sql = "SELECT COUNT(id) FROM records WHERE recDate > ? AND NOT (mediaID IS NULL AND localPath IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // A null date binds NULL, and recDate > NULL matches no row, so the count is 0.
    _tmp = __converters.dateToLong(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT without GROUP BY returns one row even when nothing matches, so an empty match
          // gives 0 and not null; the null branches cover only a cursor with no row.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Builds an upload list from records with status 0, 2, 3 or 5 that still have media, whose
   * record_clouds row is missing or has status 0 or 1, and whose partner row has status 1. The
   * INNER JOIN drops any record whose partner_id matches no partners row.
   */
  @Override
  public Object getAllRecordSummaries(Continuation<? super List<UploadRecord>> p1) {
    // Because c.status is sorted DESC and NULL sorts lowest, cloud status 1 comes first, then 0,
    // then records with no cloud row, each group newest recDate first. A record with two matching
    // record_clouds rows appears once per row.
    final String _sql = "\n        SELECT\n            r.id AS recordId,\n            r.uid AS recordUid,\n            r.status AS recordStatus,\n            r.recDate AS recordRecDate,\n            r.size AS recordSize,\n            c.status AS cloudStatus\n        FROM records AS r\n            LEFT JOIN record_clouds AS c ON c.recordId = r.id\n            INNER JOIN partners ON partners.id = r.partner_id\n        WHERE\n            (r.status IN (0,2,3,5) AND NOT (mediaID IS NULL AND localPath IS NULL))\n            AND (c.status IS NULL OR c.status IN (0, 1))\n            AND partners.status == 1\n        ORDER BY c.status DESC, r.recDate DESC \n        ";
    // The query takes no arguments, because every filter value is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadRecord>>() {
      @Override
      public List<UploadRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfRecordUid = CursorUtil.getColumnIndexOrThrow(_cursor, "recordUid");
          final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordStatus");
          final int _cursorIndexOfRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRecDate");
          final int _cursorIndexOfRecordSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSize");
          // cloudStatus is NULL when the record has no record_clouds row, and toRecordCloudStatus
          // then receives null.
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadRecord _item;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpRecordUid;
            _tmpRecordUid = _cursor.getString(_cursorIndexOfRecordUid);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRecordStatus);
            }
            final Record.RecordStatus _tmpRecordStatus;
            _tmpRecordStatus = __converters.toRecordStatus(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordRecDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfRecordRecDate);
            }
            final Date _tmpRecordRecDate;
            _tmpRecordRecDate = __converters.longToDate(_tmp_1);
            final long _tmpRecordSize;
            _tmpRecordSize = _cursor.getLong(_cursorIndexOfRecordSize);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCloudStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCloudStatus);
            }
            final RecordCloud.Status _tmpCloudStatus;
            _tmpCloudStatus = __converters.toRecordCloudStatus(_tmp_2);
            // The six columns map to UploadRecord in the order id, uid, status, recDate, size and
            // cloud status.
            _item = new UploadRecord(_tmpRecordId,_tmpRecordUid,_tmpRecordStatus,_tmpRecordRecDate,_tmpRecordSize,_tmpCloudStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Runs RecordDaoDefaults.upsertDialogsByRecord with this DAO inside one suspending transaction.
   * Any DAO calls the delegate makes join that transaction, so a failure part way through rolls
   * all of them back together.
   */
  @Override
  public Object upsertDialogsByRecord(final Map<Long, ? extends List<Dialog>> dialogsByRecord,
      Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // RecordDaoImpl.this passes the DAO itself; a bare this here would refer to the anonymous
        // Function1.
        return RecordDaoDefaults.upsertDialogsByRecord(RecordDaoImpl.this, dialogsByRecord, __cont);
      }
    },p1);
  }

  /**
   * Returns every record whose status column holds 40, the value that deleteRecords writes. Each
   * column is selected under an alias equal to its plain name, which is what the lookups below
   * expect.
   */
  @Override
  public Object getDeletedRecords(Continuation<? super List<Record>> p1) {
    final String _sql = "SELECT `records`.`id` AS `id`, `records`.`uid` AS `uid`, `records`.`partner_id` AS `partner_id`, `records`.`path` AS `path`, `records`.`duration` AS `duration`, `records`.`verified` AS `verified`, `records`.`status` AS `status`, `records`.`updated_at` AS `updated_at`, `records`.`recDate` AS `recDate`, `records`.`type` AS `type`, `records`.`buyType` AS `buyType`, `records`.`title` AS `title`, `records`.`localPath` AS `localPath`, `records`.`mediaID` AS `mediaID`, `records`.`callLogID` AS `callLogID`, `records`.`size` AS `size`, `records`.`partnerNumber` AS `partnerNumber`, `records`.`partnerName` AS `partnerName`, `records`.`firstMessages` AS `firstMessages` FROM records WHERE status = 40";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          // The result is built in cursor order; the query has no ORDER BY, so that order is not
          // defined.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            _item = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getUnsyncedRecords(Continuation<? super List<Record>> p1) {
    // Returns records whose buyType code is 0 and that still have a mediaID or a localPath. A NULL
    // buyType fails buyType = 0, so those rows are left out as well.
    final String _sql = "\n        SELECT `records`.`id` AS `id`, `records`.`uid` AS `uid`, `records`.`partner_id` AS `partner_id`, `records`.`path` AS `path`, `records`.`duration` AS `duration`, `records`.`verified` AS `verified`, `records`.`status` AS `status`, `records`.`updated_at` AS `updated_at`, `records`.`recDate` AS `recDate`, `records`.`type` AS `type`, `records`.`buyType` AS `buyType`, `records`.`title` AS `title`, `records`.`localPath` AS `localPath`, `records`.`mediaID` AS `mediaID`, `records`.`callLogID` AS `callLogID`, `records`.`size` AS `size`, `records`.`partnerNumber` AS `partnerNumber`, `records`.`partnerName` AS `partnerName`, `records`.`firstMessages` AS `firstMessages` FROM records\n        WHERE buyType = 0 AND NOT (mediaID IS NULL AND localPath IS NULL)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          // Every row becomes a full Record, including the parsed dialog JSON, so a large table
          // makes this call as costly as reading each row with getRecord.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            _item = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns up to limit records, newest recDate first. SQLite treats a negative LIMIT as no limit,
   * so -1 returns every row and 0 returns none.
   */
  @Override
  public Object getRecordsByLimit(int limit, Continuation<? super List<Record>> p1) {
    final String _sql = "SELECT * FROM records ORDER BY recDate DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to a long for binding; no range check happens here.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            _item = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns every record whose partner_id equals one of the given values, with one placeholder per
   * element: three values produce IN (?,?,?) and three binds. A partner with several records
   * contributes several rows, and SQLite's cap on placeholders per statement limits how long the
   * list can be.
   */
  @Override
  public Object loadRecordsByIds(List<Long> ids, Continuation<? super List<Record>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM records WHERE partner_id IN (");
    // The placeholder count is read from ids before binding, and the loop below binds exactly that
    // many values in list order.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, which equals nothing inside IN, so it matches no row and does
      // not stop the rest of the list from matching.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          // The loop variable is _item_1 because _item already names the id in the bind loop
          // above; both live in the same method.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            _item_1 = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Groups records by id and returns COUNT(id) for each group. If the id column held 4, 4 and 9,
   * the list would hold 2 and 1, and rows with a NULL id form one group whose count is 0. Groups
   * come back in no defined order.
   */
  @Override
  public Object getAllRecordIds(Continuation<? super List<Integer>> p1) {
    final String _sql = "SELECT COUNT(id) AS count FROM records GROUP BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each value is boxed; a NULL cell becomes a null element, keeping one entry per group.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Empties records in a transaction on the transaction executor. The pooled statement is returned
   * in finally whether the delete succeeds or throws.
   */
  @Override
  public Object deleteAllRecords(Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement when no other thread holds it, and a new
        // one otherwise. Every acquire must be paired with the release in finally, or the shared
        // copy stays locked.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllRecords.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Applies the same filters and ordering as getAllRecordSummaries, narrowed to r.id values in the
   * given set. The SQL is assembled at call time because the number of placeholders follows
   * ids.size().
   */
  @Override
  public Object getRecordSummariesByIds(Set<Long> ids, Continuation<? super List<UploadRecord>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            r.id AS recordId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            r.uid AS recordUid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            r.status AS recordStatus,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            r.recDate AS recordRecDate,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            r.size AS recordSize,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            c.status AS cloudStatus");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM records AS r");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN record_clouds AS c ON c.recordId = r.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN partners ON partners.id = r.partner_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("            (r.status IN (0,2,3,5) AND NOT (mediaID IS NULL AND localPath IS NULL))");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND (c.status IS NULL OR c.status IN (0, 1))");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND partners.status == 1");
    _stringBuilder.append("\n");
    // The placeholders go inside these parentheses. An empty set produces IN (), which SQLite
    // accepts and treats as matching nothing, so the result is then empty.
    _stringBuilder.append("            AND r.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY c.status DESC, r.recDate DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind loop walks the Set in its own iteration order. That order does not matter, since
    // every placeholder belongs to the same IN list.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadRecord>>() {
      @Override
      public List<UploadRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfRecordUid = CursorUtil.getColumnIndexOrThrow(_cursor, "recordUid");
          final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordStatus");
          final int _cursorIndexOfRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRecDate");
          final int _cursorIndexOfRecordSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSize");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          // A record may still appear more than once if several record_clouds rows match it, even
          // though the id set has no duplicates.
          final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadRecord _item_1;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpRecordUid;
            _tmpRecordUid = _cursor.getString(_cursorIndexOfRecordUid);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfRecordStatus);
            }
            final Record.RecordStatus _tmpRecordStatus;
            _tmpRecordStatus = __converters.toRecordStatus(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordRecDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfRecordRecDate);
            }
            final Date _tmpRecordRecDate;
            _tmpRecordRecDate = __converters.longToDate(_tmp_1);
            final long _tmpRecordSize;
            _tmpRecordSize = _cursor.getLong(_cursorIndexOfRecordSize);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCloudStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCloudStatus);
            }
            final RecordCloud.Status _tmpCloudStatus;
            _tmpCloudStatus = __converters.toRecordCloudStatus(_tmp_2);
            _item_1 = new UploadRecord(_tmpRecordId,_tmpRecordUid,_tmpRecordStatus,_tmpRecordRecDate,_tmpRecordSize,_tmpCloudStatus);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Runs the uid-keyed UPDATE rather than an INSERT and returns how many rows changed. It returns
   * 0 when no row has that uid or when the updated_at guard rejects the change, and nothing is
   * created in either case.
   */
  @Override
  public Object insertNewRecord(final String recUid, final long partnerId,
      final Record.RecordStatus recStatus, final Date recUpdatedAt, final boolean verified, final Record.BuyType
      buyType, Continuation<? super Integer> p6) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordIdOrPathByUid.acquire();
        int _argIndex = 1;
        // The partnerId argument fills placeholder 1, which is the SET id = ? slot of the
        // statement.
        _stmt.bindLong(_argIndex, partnerId);
        _argIndex = 2;
        final Integer _tmp;
        _tmp = __converters.recordStatusToCode(recStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // recUpdatedAt is converted twice, once as the new updated_at and once as the guard. With
        // a stored 1000 and a new 1200 the row updates to 1200 and the call returns 1; with a
        // stored 1500 the row is left alone and the call returns 0.
        _argIndex = 3;
        final Long _tmp_1;
        _tmp_1 = __converters.dateToLong(recUpdatedAt);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final int _tmp_2;
        // verified is stored as 1 or 0, the same encoding the insert adapter uses.
        _tmp_2 = verified ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 5;
        final Integer _tmp_3;
        _tmp_3 = __converters.buyTypeToCode(buyType);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_3);
        }
        _argIndex = 6;
        if (recUid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, recUid);
        }
        // A null recUpdatedAt binds NULL here, and updated_at <= NULL is never true, so no row
        // changes.
        _argIndex = 7;
        final Long _tmp_4;
        _tmp_4 = __converters.dateToLong(recUpdatedAt);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_4);
        }
        // All binding happens before beginTransaction, and only the execute sits inside the
        // transaction. executeUpdateDelete returns the number of changed rows, which becomes the
        // method's result.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRecordIdOrPathByUid.release(_stmt);
        }
      }
    }, p6);
  }

  /**
   * Sets one record's status code only when its stored updated_at is not later than updatedAt.
   * updatedAt is a raw long compared directly with the column, so it must use the encoding that
   * dateToLong writes. updated_at itself is not rewritten, so repeated calls with the same
   * timestamp keep passing, and nothing reports whether a row matched.
   */
  @Override
  public Object updateRecordState(final long recId, final Record.RecordStatus recStatus, final long
      updatedAt, Continuation<? super Unit> p4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordState.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        _tmp = __converters.recordStatusToCode(recStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, recId);
        _argIndex = 3;
        // The guard timestamp is bound last because it is the third placeholder, after status and
        // id.
        _stmt.bindLong(_argIndex, updatedAt);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRecordState.release(_stmt);
        }
      }
    }, p4);
  }

  /**
   * Writes the media and partner fields into the row with this uid and returns the number of rows
   * changed. It never inserts, so for anything to be stored a row with that uid must already
   * exist; otherwise the result is 0.
   */
  @Override
  public Object insertLocalRecord(final String uid, final String localTitle, final String path,
      final Long mediaId, final int callLogId, final long size, final String phoneNumber,
      final String name, Continuation<? super Integer> p8) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordTitleAndPathByUid.acquire();
        int _argIndex = 1;
        // mediaId is bound to both placeholder 1 and placeholder 4, and each is a SET mediaID
        // slot, so both receive the same value or both receive NULL.
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, mediaId);
        }
        _argIndex = 2;
        if (localTitle == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localTitle);
        }
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        _argIndex = 4;
        if (mediaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, mediaId);
        }
        _argIndex = 5;
        // callLogId is an int widened to a long, and size is bound as given; neither can be NULL.
        _stmt.bindLong(_argIndex, callLogId);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, size);
        _argIndex = 7;
        if (phoneNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 8;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 9;
        // uid fills the last placeholder, in the WHERE clause. A null uid binds NULL, which
        // matches no row, and the method returns 0.
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uid);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRecordTitleAndPathByUid.release(_stmt);
        }
      }
    }, p8);
  }

  /**
   * Serializes the whole dialog list and overwrites firstMessages for recId, so the stored list is
   * replaced and never merged. If dialogsToJson returns null, the column is set to NULL.
   */
  @Override
  public Object replaceDialogs(final long recId, final List<Dialog> dialogs,
      Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePartnerJSON.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __converters.dialogsToJson(dialogs);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, recId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePartnerJSON.release(_stmt);
        }
      }
    }, p3);
  }

  /**
   * Writes only the size column for recId. Like the other Unit updates, it does not report whether
   * the id existed.
   */
  @Override
  public Object updateRecordIds(final long recId, final long size, Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordIds.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, size);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, recId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRecordIds.release(_stmt);
        }
      }
    }, p3);
  }

  /**
   * Keeps the row and only sets localPath and mediaID to NULL. deleteRecords is the method that
   * changes status, setting it to 40.
   */
  @Override
  public Object deleteRecord(final long recId, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, recId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecord.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Delegates to RecordDaoDefaults.updateRecord inside withTransaction, so any DAO calls the
   * delegate makes commit or roll back together.
   */
  @Override
  public Object updateRecord(final Record record, Continuation<? super Unit> p2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RecordDaoDefaults.updateRecord(RecordDaoImpl.this, record, __cont);
      }
    },p2);
  }

  /**
   * Hands the whole list to RecordDaoDefaults.updateRecords under one transaction, so DAO writes
   * it makes for earlier elements roll back if a later element fails.
   */
  @Override
  public Object updateRecords(final List<Record> records, Continuation<? super Unit> p2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return RecordDaoDefaults.updateRecords(RecordDaoImpl.this, records, __cont);
      }
    },p2);
  }

  /**
   * Returns the list of booleans produced by RecordDaoDefaults.checkRecordsChanged, whose DAO
   * calls all run inside one transaction.
   */
  @Override
  public Object checkRecordsChanged(final List<Record> records,
      Continuation<? super List<Boolean>> p2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<Boolean>>, Object>() {
      @Override
      public Object invoke(Continuation<? super List<Boolean>> __cont) {
        return RecordDaoDefaults.checkRecordsChanged(RecordDaoImpl.this, records, __cont);
      }
    },p2);
  }

  /**
   * Counts every row of the visible_record view. COUNT(*) includes rows whose columns are NULL.
   */
  @Override
  public Object countVisibleRecords(Continuation<? super Integer> p1) {
    final String _sql = "SELECT COUNT(*) FROM visible_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Counts view rows with r_buyType 0, r_duration strictly below maxDuration and a NULL
   * r_requestId. No partner value is bound, so the count covers the whole view. With maxDuration
   * 60, a duration of 59 counts and 60 does not.
   */
  @Override
  public Object countRecordsForPartner(long maxDuration, Continuation<? super Integer> p1) {
    final String _sql = "\n        SELECT COUNT(*) FROM visible_record\n        WHERE r_buyType = 0 AND r_duration < ? AND r_requestId IS NULL\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxDuration);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Fetches records whose id is in the set. Ids with no row are simply missing from the result, so
   * the list can be shorter than the set, and rows come back in no order tied to the set.
   */
  @Override
  public Object getRecordsByIds(Set<Long> ids, Continuation<? super List<Record>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM records WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same null handling applies as in the other IN builders: a null element binds NULL and
    // matches nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_3);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_4);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_5);
            _item_1 = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns LiveData counting view rows with r_buyType 2 and r_status below 3. The count is
   * recomputed whenever the invalidation tracker reports visible_record as changed while the
   * LiveData is active.
   */
  @Override
  public LiveData<Integer> observeRecordCount() {
    final String _sql = "\n        SELECT COUNT(*) FROM visible_record WHERE r_buyType = 2 AND r_status < 3\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the query outside a transaction. The callable may run many times,
    // once per invalidation, against the same bound query object.
    return __db.getInvalidationTracker().createLiveData(new String[] {"visible_record"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. Releasing the query here would return it to
          // the pool while later reruns still need it.
          _cursor.close();
        }
      }

      // finalize returns the pooled query when the garbage collector reclaims the callable, which
      // happens only after the LiveData is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Applies the same filters as countRecordsForPartner but returns up to limit r_id values. There
   * is no ORDER BY, so which rows fill the limit is not defined.
   */
  @Override
  public Object findRecordIdsByStatus(int limit, long maxDuration, Continuation<? super List<Long>> p2) {
    final String _sql = "\n        SELECT r_id FROM visible_record\n        WHERE r_buyType = 0 AND r_duration < ? AND r_requestId IS NULL\n        LIMIT ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // maxDuration binds first and limit binds second, matching the order of their placeholders in
    // the SQL.
    _statement.bindLong(_argIndex, maxDuration);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Sets mediaID and localPath to NULL for every listed id in one statement. The SQL is built and
   * compiled inside the callable on each call because its placeholder count follows recIds.size(),
   * so this statement is never pooled.
   */
  @Override
  public Object clearLocalMedia(final List<Long> recIds, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE records SET mediaID = null, localPath = null WHERE id IN (");
        final int _inputSize = recIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement runs before beginTransaction; an empty list compiles IN () and updates
        // nothing.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : recIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Sets status 40, the value getDeletedRecords reads, on every listed record whose status is not
   * 4. A row with NULL status is also left alone, because NULL != 4 is not true. Ids 1 and 2 with
   * statuses 0 and 4 end as 40 and 4.
   */
  @Override
  public Object deleteRecords(final List<Long> recIds, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE records SET status = 40 WHERE id IN (");
        final int _inputSize = recIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The status check follows the closing parenthesis of the IN list, so it applies to every
        // listed id.
        _stringBuilder.append(") AND status != 4");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : recIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Returns a Flow of one partner's records, each paired with its cloud status and bill request
   * id, oldest recDate first. The query reruns whenever records, record_clouds or bill_requests
   * change.
   */
  @Override
  public Flow<List<RecordWithCloudStatus>> observeDialogs(long partnerId) {
    // A record is listed when its status is 2, 3 or 5, or when its status is 0 or 1 and it either
    // still has media or has a cloud row with status 2. Status 1 with no media and cloud status 2
    // is kept; status 1 with no media and no cloud row is dropped. The two LEFT JOINs can repeat a
    // record once per matching cloud or bill row.
    final String _sql = "\n        SELECT\n            r.*,\n            c.status AS cloudStatus,\n            br.request_id AS billRequestId\n        FROM records AS r\n            LEFT JOIN record_clouds AS c ON r.id = c.recordId\n            LEFT JOIN bill_requests AS br ON r.id = br.record_id\n        WHERE \n            r.partner_id = ? \n            AND ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n        ORDER BY r.recDate\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, partnerId);
    final Callable<List<RecordWithCloudStatus>> _callable = new Callable<List<RecordWithCloudStatus>>() {
      @Override
      public List<RecordWithCloudStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          // cloudStatus and billRequestId come from the joined tables, and each is NULL when its
          // join finds no row.
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          final int _cursorIndexOfBillRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "billRequestId");
          final List<RecordWithCloudStatus> _result = new ArrayList<RecordWithCloudStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordWithCloudStatus _item;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCloudStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCloudStatus);
            }
            final RecordCloud.Status _tmpCloudStatus;
            _tmpCloudStatus = __converters.toRecordCloudStatus(_tmp);
            final Long _tmpBillRequestId;
            if (_cursor.isNull(_cursorIndexOfBillRequestId)) {
              _tmpBillRequestId = null;
            } else {
              _tmpBillRequestId = _cursor.getLong(_cursorIndexOfBillRequestId);
            }
            final Record _tmpRecord;
            // The Record is null only when every one of its nineteen columns is NULL; otherwise it
            // is built, even if some of those columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfPartnerId) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfVerified) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfRecDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfBuyType) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfCallLogId) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfPartnerNumber) && _cursor.isNull(_cursorIndexOfPartnerName) && _cursor.isNull(_cursorIndexOfDialogs))) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final long _tmpPartnerId;
              _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final boolean _tmpVerified;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
              _tmpVerified = _tmp_1 != 0;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final Record.RecordStatus _tmpStatus;
              _tmpStatus = __converters.toRecordStatus(_tmp_2);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Date _tmpUpdatedAt;
              _tmpUpdatedAt = __converters.longToDate(_tmp_3);
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfRecDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfRecDate);
              }
              final Date _tmpRecDate;
              _tmpRecDate = __converters.longToDate(_tmp_4);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfBuyType)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfBuyType);
              }
              final Record.BuyType _tmpBuyType;
              _tmpBuyType = __converters.toBuyType(_tmp_5);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpLocalPath;
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              final Long _tmpMediaId;
              if (_cursor.isNull(_cursorIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
              }
              final int _tmpCallLogId;
              _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpPartnerNumber;
              _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
              final String _tmpPartnerName;
              _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfDialogs);
              final List<Dialog> _tmpDialogs;
              _tmpDialogs = __converters.jsonToDialogs(_tmp_6);
              _tmpRecord = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            } else  {
              _tmpRecord = null;
            }
            // Each element always carries the cloud status and bill request id, even when the
            // Record part is null.
            _item = new RecordWithCloudStatus(_tmpRecord,_tmpCloudStatus,_tmpBillRequestId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeRecordCount, the query is released only when the callable is reclaimed,
      // because each Flow emission reruns it.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    final String _tableName = "records";
    final String _tableName_1 = "record_clouds";
    final String _tableName_2 = "bill_requests";
    // The three table names are the ones whose invalidation reruns the callable, and false runs
    // each rerun outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {_tableName,_tableName_1,_tableName_2}, _callable);
  }

  /**
   * Lists records with status code below 2 and duration below maxDuration that were recorded on or
   * after date, or have a nonzero buyType, or have a bill request. They must also have media or a
   * cloud row with status 2, and their partner's status must not be 0. A NULL partner status fails
   * NOT (status = 0), so those records drop out.
   */
  @Override
  public Object getSummariesByPartnerId(Date date, long maxDuration,
      Continuation<? super List<UploadRecord>> p2) {
    // Rows with a bill request come first, because bill_request_id IS NULL is 0 for them and 1 for
    // the rest. Among them the lowest request id leads, and higher status, then newer recDate,
    // break ties: requests 8 and 3 plus one unbilled row come out as 3, 8, then the unbilled row.
    final String _sql = "\n        SELECT\n            r.id AS recordId,\n            r.uid AS recordUid,\n            r.status AS recordStatus,\n            r.recDate AS recordRecDate,\n            r.size AS recordSize,\n            CASE WHEN c.status IS NULL THEN 0 ELSE c.status END AS cloudStatus,\n            br.request_id AS bill_request_id\n        FROM records AS r\n            INNER JOIN partners ON partners.id = r.partner_id\n            LEFT JOIN record_clouds AS c ON c.recordId = r.id\n            LEFT JOIN bill_requests AS br ON br.record_id = r.id\n        WHERE\n            r.status < 2 AND \n            r.duration < ? AND\n            (r.recDate >= ? OR r.buyType != 0 OR br.request_id IS NOT NULL) AND\n            (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status == 2) AND /* 로컬에서 업로드하거나, 클라우드에 있는 파일로 전사하거나 */\n            NOT partners.status = 0\n        ORDER BY bill_request_id is NULL, bill_request_id, r.status DESC, r.recDate DESC\n        ";
    // There are two placeholders: maxDuration binds first and date second, in the order they
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxDuration);
    _argIndex = 2;
    final Long _tmp;
    _tmp = __converters.dateToLong(date);
    // A null date binds NULL, so r.recDate >= NULL is never true. Only rows kept by a nonzero
    // buyType or a bill request remain.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadRecord>>() {
      @Override
      public List<UploadRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfRecordUid = CursorUtil.getColumnIndexOrThrow(_cursor, "recordUid");
          final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordStatus");
          final int _cursorIndexOfRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRecDate");
          final int _cursorIndexOfRecordSize = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSize");
          // The CASE maps a missing cloud row to 0, so cloudStatus here is never NULL.
          // bill_request_id is selected only for ordering and is not read into UploadRecord.
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadRecord _item;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            final String _tmpRecordUid;
            _tmpRecordUid = _cursor.getString(_cursorIndexOfRecordUid);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfRecordStatus);
            }
            final Record.RecordStatus _tmpRecordStatus;
            _tmpRecordStatus = __converters.toRecordStatus(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecordRecDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfRecordRecDate);
            }
            final Date _tmpRecordRecDate;
            _tmpRecordRecDate = __converters.longToDate(_tmp_2);
            final long _tmpRecordSize;
            _tmpRecordSize = _cursor.getLong(_cursorIndexOfRecordSize);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCloudStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCloudStatus);
            }
            final RecordCloud.Status _tmpCloudStatus;
            _tmpCloudStatus = __converters.toRecordCloudStatus(_tmp_3);
            _item = new UploadRecord(_tmpRecordId,_tmpRecordUid,_tmpRecordStatus,_tmpRecordRecDate,_tmpRecordSize,_tmpCloudStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  /**
   * Returns up to limit records with recDate strictly before since and duration below maxDuration,
   * newest first. With since at 1000, limit 2 and recDates 1200, 900, 800 and 700, all with short
   * durations, the result is the rows at 900 and 800. A null since matches no row.
   */
  @Override
  public Object getRecordsByDate(Date since, int limit, long maxDuration,
      Continuation<? super List<Record>> p4) {
    final String _sql = "\n" + 
        "        SELECT * FROM records AS r\n" + 
        "        WHERE recDate < ? AND r.duration < ?\n" + 
        "        ORDER BY recDate DESC\n" + 
        "        LIMIT ?\n" + 
        "    ";
    // Three placeholders bind in SQL order: since, maxDuration, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __converters.dateToLong(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxDuration);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaID");
          final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "callLogID");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPartnerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerNumber");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfDialogs = CursorUtil.getColumnIndexOrThrow(_cursor, "firstMessages");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          // A row with a NULL recDate fails recDate < ? and never reaches this loop, whatever
          // since is.
          while(_cursor.moveToNext()) {
            final Record _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final long _tmpPartnerId;
            _tmpPartnerId = _cursor.getLong(_cursorIndexOfPartnerId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_1 != 0;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Record.RecordStatus _tmpStatus;
            _tmpStatus = __converters.toRecordStatus(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.longToDate(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRecDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRecDate);
            }
            final Date _tmpRecDate;
            _tmpRecDate = __converters.longToDate(_tmp_4);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBuyType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfBuyType);
            }
            final Record.BuyType _tmpBuyType;
            _tmpBuyType = __converters.toBuyType(_tmp_5);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final Long _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            }
            final int _tmpCallLogId;
            _tmpCallLogId = _cursor.getInt(_cursorIndexOfCallLogId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPartnerNumber;
            _tmpPartnerNumber = _cursor.getString(_cursorIndexOfPartnerNumber);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfDialogs);
            final List<Dialog> _tmpDialogs;
            _tmpDialogs = __converters.jsonToDialogs(_tmp_6);
            _item = new Record(_tmpId,_tmpUid,_tmpPartnerId,_tmpPath,_tmpDuration,_tmpVerified,_tmpStatus,_tmpUpdatedAt,_tmpRecDate,_tmpType,_tmpBuyType,_tmpTitle,_tmpLocalPath,_tmpMediaId,_tmpCallLogId,_tmpSize,_tmpPartnerNumber,_tmpPartnerName,_tmpDialogs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }
}
