/*
 * Reads per-partner summaries out of a Room database by joining records to partners with id above
 * 0, grouping by partner and keeping only records whose status and media or cloud state qualify,
 * so each row holds the partner's columns plus the fields of that partner's newest qualifying
 * record. Every method except countSummaries and rawQuery also filters on partner status 1 and
 * computes two EXISTS flags against a startDate, inProgress and hasOpenedRecord. Suspend methods
 * hand a Callable to CoroutinesRoom, observeRecord wraps one in LiveData driven by the
 * invalidation tracker, and rawQuery returns its cursor unread. Mapped rows pass through one
 * shared PartnerConverters instance for dates, enums and list columns before becoming a Partner
 * inside a VisiblePartner.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.data.model.Partner.Memo;
import ai.telvabex.vito.data.model.Partner.PartnerStatus;
import ai.telvabex.vito.data.model.Record.BuyType;
import ai.telvabex.vito.data.model.Record.RecordStatus;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.visible.model.VisiblePartner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements PartnerSummaryDao over one RoomDatabase. Each call acquires and binds its own
 * RoomSQLiteQuery, so calls share no binding state; only the database and the converter instance
 * are shared between them.
 */
public final class PartnerSummaryDaoImpl implements PartnerSummaryDao {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Database every query runs against; observeRecord also registers with its invalidation tracker,
   * so observed LiveData depends on this instance.
   */
  public final RoomDatabase __db;

  /**
   * Single converter instance used in both directions: Date to Long when binding startDate, and
   * stored integers, longs and text back to enums, Date and lists when reading rows.
   */
  public final PartnerConverters __partnerConverters = new PartnerConverters();

  public PartnerSummaryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns the active partners whose localNumber, name, number or memos column matches query
   * under SQL LIKE, one VisiblePartner per partner built from that partner's newest qualifying
   * record. The string is bound unchanged to all four LIKE slots, so the caller supplies any % or
   * _ wildcards; for example "%55%" matches a number of "0155123", while "55" matches only a
   * column equal to "55". A null query binds NULL, every LIKE test then yields NULL, and the
   * result is an empty list. There is no ORDER BY, so row order is whatever SQLite produces.
   */
  @Override
  public Object searchSummaries(final Date startDate, final String query,
      final Continuation<? super List<VisiblePartner>> continuation) {
    // The select list relies on SQLite's bare-column rule: with a single max() aggregate, r.id,
    // r.duration, r.status and the other r columns are taken from the row holding max(r.recDate),
    // so all lastRecord fields describe one record. Example: two qualifying records at recDate 100
    // and 200 give the id and duration of the 200 row. A record qualifies when its status is 0 or
    // 1 and it has a mediaID, a localPath or a record_clouds row with status 2, or when its status
    // is 2, 3 or 5.
    final String _sql = "\n"
            + "        SELECT p.*,\n"
            + "               r.id AS lastRecordId,\n"
            + "               r.duration AS lastRecordDuration,\n"
            + "               r.status AS lastRecordStatus,\n"
            + "               r.buyType AS lastRecordBuyType,\n"
            + "               r.updated_at AS lastRecordUpdatedAt,\n"
            + "               r.firstMessages AS lastRecordFirstMessages,\n"
            + "               max(r.recDate) AS lastRecordRecDate,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN bill_requests ON rr.id = bill_requests.record_id\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0 OR bill_requests.request_id IS NOT NULL)\n"
            + "                        AND rr.status < 3\n"
            + "                    ) AS inProgress\n"
            + "            ,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0)\n"
            + "                ) AS hasOpenedRecord\n"
            + "            \n"
            + "        FROM records AS r\n"
            + "            INNER JOIN (\n"
            + "                SELECT * FROM partners\n"
            + "                WHERE id > 0 AND \n"
            + "                      status = 1 AND\n"
            + "                      (localNumber LIKE ? OR name LIKE ? OR number LIKE ? OR memos LIKE ?)\n"
            + "            ) AS p ON p.id = r.partner_id\n"
            + "            LEFT JOIN record_clouds AS c ON c.recordId = r.id\n"
            + "         WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n"
            + "         GROUP BY partner_id\n"
            + "    ";
    // Six placeholders in text order: startDate for inProgress, startDate for hasOpenedRecord,
    // then query for localNumber, name, number and memos; the count given to acquire must equal
    // the number of ? markers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Both startDate slots get the same converted value. A null startDate binds NULL, which makes
    // every recDate >= ? test unknown, so only the buyType test and, for inProgress, a
    // bill_requests row can still set a flag.
    final Long _tmp = __partnerConverters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __partnerConverters.dateToLong(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Slots 3 to 6 each receive the same query string, one per LIKE column, so all four columns
    // are tested against one pattern.
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The signal and the continuation go to CoroutinesRoom.execute; false runs the Callable
    // outside a transaction, and the suspend call resolves with the list that call() returns.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db,false,_cancellationSignal,new Callable<List<VisiblePartner>>() {
      @Override
      public List<VisiblePartner> call() throws Exception {
        // The cursor is read in place without being copied first, and it must be closed in the
        // finally block below even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow
          // throws when the SELECT no longer yields a name, so renaming an alias in the SQL must
          // be matched here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMemos = CursorUtil.getColumnIndexOrThrow(_cursor, "memos");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "localNumber");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfLastTransUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTransUpdateAt");
          final int _cursorIndexOfLastRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordId");
          final int _cursorIndexOfLastRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordDuration");
          final int _cursorIndexOfLastRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordStatus");
          final int _cursorIndexOfLastRecordBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordBuyType");
          final int _cursorIndexOfLastRecordUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordUpdatedAt");
          final int _cursorIndexOfLastRecordFirstMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordFirstMessages");
          final int _cursorIndexOfLastRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordRecDate");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfHasOpenedRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOpenedRecord");
          // Presized to the row count, which is one row per matched partner because of GROUP BY
          // partner_id.
          final List<VisiblePartner> _result = new ArrayList<VisiblePartner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VisiblePartner _item;
            final long _tmpLastRecordId;
            // Read as primitives with no null check; the inner join means each row comes from a
            // record, so the record id is present.
            _tmpLastRecordId = _cursor.getLong(_cursorIndexOfLastRecordId);
            final long _tmpLastRecordDuration;
            _tmpLastRecordDuration = _cursor.getLong(_cursorIndexOfLastRecordDuration);
            // Status and buyType are read as nullable Integers and handed to the converters, which
            // decide how NULL or an unknown number maps to an enum value.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLastRecordStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLastRecordStatus);
            }
            final RecordStatus _tmpLastRecordStatus;
            _tmpLastRecordStatus = __partnerConverters.toRecordStatus(_tmp);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastRecordBuyType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLastRecordBuyType);
            }
            final BuyType _tmpLastRecordBuyType;
            _tmpLastRecordBuyType = __partnerConverters.toBuyType(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRecordUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastRecordUpdatedAt);
            }
            final Date _tmpLastRecordUpdatedAt;
            _tmpLastRecordUpdatedAt = __partnerConverters.longToDate(_tmp_2);
            // firstMessages is one text column turned into a Dialog list by jsonToDialogs; a NULL
            // column reaches the converter as null.
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastRecordFirstMessages);
            final List<Dialog> _tmpLastRecordFirstMessages;
            _tmpLastRecordFirstMessages = __partnerConverters.jsonToDialogs(_tmp_3);
            final Long _tmp_4;
            // lastRecordRecDate is the max() aggregate itself, the newest qualifying recDate of
            // the partner, and it also selects which record supplied the columns read above.
            if (_cursor.isNull(_cursorIndexOfLastRecordRecDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastRecordRecDate);
            }
            final Date _tmpLastRecordRecDate;
            _tmpLastRecordRecDate = __partnerConverters.longToDate(_tmp_4);
            // inProgress is 1 when at least one qualifying record of the partner has status below
            // 3 and either recDate on or after startDate, a nonzero buyType or a matching
            // bill_requests row; for example a status 1 record dated before startDate with buyType
            // 0 still counts when a bill request references it.
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInProgress)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfInProgress);
            }
            final Boolean _tmpInProgress;
            // EXISTS yields 0 or 1, which maps to false or true here; for example 1 gives
            // Boolean.TRUE and 0 gives Boolean.FALSE.
            if (_tmp_5 == null) {
              _tmpInProgress = null;
            } else {
              _tmpInProgress = _tmp_5 != 0;
            }
            final Integer _tmp_6;
            // hasOpenedRecord applies the same qualification without the status below 3 test and
            // without bill_requests, so a status 3 or 5 record dated on or after startDate sets
            // this flag but not inProgress.
            if (_cursor.isNull(_cursorIndexOfHasOpenedRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasOpenedRecord);
            }
            final Boolean _tmpHasOpenedRecord;
            if (_tmp_6 == null) {
              _tmpHasOpenedRecord = null;
            } else {
              _tmpHasOpenedRecord = _tmp_6 != 0;
            }
            // A Partner is left null only when all eleven partner columns are NULL. Because p
            // comes from an inner join on partners with id above 0, id is never NULL in this
            // query, so a Partner is built for each row.
            final Partner _tmpPartner;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMemos) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLocalNumber) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfLastTransUpdateAt)) {
              _tmpPartner = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final PartnerStatus _tmpStatus;
              // The stored status integer goes through toPartnerType; the status = 1 filter in the
              // SQL means only that value reaches it in this method.
              _tmpStatus = __partnerConverters.toPartnerType(_tmp_7);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfMemos);
              final List<Memo> _tmpMemos;
              // memos is kept as one text column decoded by jsonToMemos; the LIKE test in the SQL
              // matches the stored text as a whole, not individual Memo values.
              _tmpMemos = __partnerConverters.jsonToMemos(_tmp_8);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Date _tmpUpdatedAt;
              _tmpUpdatedAt = __partnerConverters.longToDate(_tmp_9);
              final String _tmpLocalNumber;
              _tmpLocalNumber = _cursor.getString(_cursorIndexOfLocalNumber);
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              final String _tmpPhoto;
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              final boolean _tmpPinned;
              final int _tmp_10;
              // pinned is stored as an integer and any nonzero value becomes true, so 1 gives true
              // and 0 gives false.
              _tmp_10 = _cursor.getInt(_cursorIndexOfPinned);
              _tmpPinned = _tmp_10 != 0;
              final long _tmpLastTransUpdateAt;
              _tmpLastTransUpdateAt = _cursor.getLong(_cursorIndexOfLastTransUpdateAt);
              // Constructor argument order follows the Partner parameters, not the column order of
              // p.*, so a new partner column must be added both to the null check above and here.
              _tmpPartner = new Partner(_tmpId,_tmpUid,_tmpName,_tmpStatus,_tmpMemos,_tmpUpdatedAt,_tmpLocalNumber,_tmpNumber,_tmpPhoto,_tmpPinned,_tmpLastTransUpdateAt);
            }
            // VisiblePartner takes recDate before firstMessages, the reverse of the order the two
            // were read; swapping the two arguments would not compile since their types differ,
            // but the two Boolean flags at the end must stay in this order.
            _item = new VisiblePartner(_tmpPartner,_tmpLastRecordId,_tmpLastRecordDuration,_tmpLastRecordStatus,_tmpLastRecordBuyType,_tmpLastRecordUpdatedAt,_tmpLastRecordRecDate,_tmpLastRecordFirstMessages,_tmpInProgress,_tmpHasOpenedRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally runs on success and on any
          // mapping exception; once released, the statement goes back to Room's pool and must not
          // be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData holding the summary of one partner, or null when that partner is not status
   * 1, has id 0 or below, or has no qualifying record. The invalidation tracker re-runs the
   * Callable whenever records, bill_requests, record_clouds or partners change, so the value
   * follows writes to any of the four tables, including the two read only inside subqueries.
   */
  @Override
  public LiveData<VisiblePartner> observeRecord(final Date startDate, final long partnerId) {
    // Same select list and flags as searchSummaries; r.partner_id = ? replaces the LIKE tests, so
    // GROUP BY leaves at most one row.
    final String _sql = "\n"
            + "        SELECT p.*,\n"
            + "               r.id AS lastRecordId,\n"
            + "               r.duration AS lastRecordDuration,\n"
            + "               r.status AS lastRecordStatus,\n"
            + "               r.buyType AS lastRecordBuyType,\n"
            + "               r.updated_at AS lastRecordUpdatedAt,\n"
            + "               r.firstMessages AS lastRecordFirstMessages,\n"
            + "               max(r.recDate) AS lastRecordRecDate,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN bill_requests ON rr.id = bill_requests.record_id\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0 OR bill_requests.request_id IS NOT NULL)\n"
            + "                        AND rr.status < 3\n"
            + "                    ) AS inProgress\n"
            + "            ,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0)\n"
            + "                ) AS hasOpenedRecord\n"
            + "            \n"
            + "          FROM records AS r\n"
            + "               INNER JOIN (\n"
            + "                   SELECT * FROM partners\n"
            + "                    WHERE id > 0 AND \n"
            + "                          status = 1\n"
            + "               )\n"
            + "               AS p ON p.id = r.partner_id\n"
            + "               LEFT JOIN record_clouds AS c ON c.recordId = r.id\n"
            + "         WHERE r.partner_id = ? AND ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n"
            + "         GROUP BY partner_id\n"
            + "    ";
    // Three slots: startDate for each EXISTS subquery, then partnerId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp = __partnerConverters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __partnerConverters.dateToLong(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, partnerId);
    // The table list decides which writes trigger a refresh; a table joined in the SQL but missing
    // here would change without updating observers. false means each refresh runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"records",
        "bill_requests",
        "record_clouds",
        "partners"}, false, new Callable<VisiblePartner>() {
      @Override
      public VisiblePartner call() throws Exception {
        // Each refresh opens a fresh cursor on the same bound statement, so startDate and
        // partnerId stay fixed for the life of this LiveData; a different date needs a new
        // observeRecord call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMemos = CursorUtil.getColumnIndexOrThrow(_cursor, "memos");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "localNumber");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfLastTransUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTransUpdateAt");
          final int _cursorIndexOfLastRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordId");
          final int _cursorIndexOfLastRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordDuration");
          final int _cursorIndexOfLastRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordStatus");
          final int _cursorIndexOfLastRecordBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordBuyType");
          final int _cursorIndexOfLastRecordUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordUpdatedAt");
          final int _cursorIndexOfLastRecordFirstMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordFirstMessages");
          final int _cursorIndexOfLastRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordRecDate");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfHasOpenedRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOpenedRecord");
          final VisiblePartner _result;
          // Only the first row is read; with the partner_id filter and GROUP BY there is at most
          // one, and an empty cursor gives a null value that observers must handle.
          if (_cursor.moveToFirst()) {
            final long _tmpLastRecordId;
            _tmpLastRecordId = _cursor.getLong(_cursorIndexOfLastRecordId);
            final long _tmpLastRecordDuration;
            _tmpLastRecordDuration = _cursor.getLong(_cursorIndexOfLastRecordDuration);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLastRecordStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLastRecordStatus);
            }
            final RecordStatus _tmpLastRecordStatus;
            _tmpLastRecordStatus = __partnerConverters.toRecordStatus(_tmp);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastRecordBuyType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLastRecordBuyType);
            }
            final BuyType _tmpLastRecordBuyType;
            _tmpLastRecordBuyType = __partnerConverters.toBuyType(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRecordUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastRecordUpdatedAt);
            }
            final Date _tmpLastRecordUpdatedAt;
            _tmpLastRecordUpdatedAt = __partnerConverters.longToDate(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastRecordFirstMessages);
            final List<Dialog> _tmpLastRecordFirstMessages;
            _tmpLastRecordFirstMessages = __partnerConverters.jsonToDialogs(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastRecordRecDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastRecordRecDate);
            }
            final Date _tmpLastRecordRecDate;
            _tmpLastRecordRecDate = __partnerConverters.longToDate(_tmp_4);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInProgress)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfInProgress);
            }
            final Boolean _tmpInProgress;
            if (_tmp_5 == null) {
              _tmpInProgress = null;
            } else {
              _tmpInProgress = _tmp_5 != 0;
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasOpenedRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasOpenedRecord);
            }
            final Boolean _tmpHasOpenedRecord;
            if (_tmp_6 == null) {
              _tmpHasOpenedRecord = null;
            } else {
              _tmpHasOpenedRecord = _tmp_6 != 0;
            }
            final Partner _tmpPartner;
            // As in searchSummaries, the inner join keeps id non-NULL, so this check falls through
            // to building the Partner.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMemos) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLocalNumber) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfLastTransUpdateAt)) {
              _tmpPartner = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final PartnerStatus _tmpStatus;
              _tmpStatus = __partnerConverters.toPartnerType(_tmp_7);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfMemos);
              final List<Memo> _tmpMemos;
              _tmpMemos = __partnerConverters.jsonToMemos(_tmp_8);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Date _tmpUpdatedAt;
              _tmpUpdatedAt = __partnerConverters.longToDate(_tmp_9);
              final String _tmpLocalNumber;
              _tmpLocalNumber = _cursor.getString(_cursorIndexOfLocalNumber);
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              final String _tmpPhoto;
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              final boolean _tmpPinned;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfPinned);
              _tmpPinned = _tmp_10 != 0;
              final long _tmpLastTransUpdateAt;
              _tmpLastTransUpdateAt = _cursor.getLong(_cursorIndexOfLastTransUpdateAt);
              _tmpPartner = new Partner(_tmpId,_tmpUid,_tmpName,_tmpStatus,_tmpMemos,_tmpUpdatedAt,_tmpLocalNumber,_tmpNumber,_tmpPhoto,_tmpPinned,_tmpLastTransUpdateAt);
            }
            // The single row becomes the LiveData value; nothing is collected into a list here.
            _result = new VisiblePartner(_tmpPartner,_tmpLastRecordId,_tmpLastRecordDuration,_tmpLastRecordStatus,_tmpLastRecordBuyType,_tmpLastRecordUpdatedAt,_tmpLastRecordRecDate,_tmpLastRecordFirstMessages,_tmpInProgress,_tmpHasOpenedRecord);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of active-partner summaries ordered pinned first, then partners with an
   * opened record, then by newest qualifying recDate. limit and offset pass straight to SQL, so
   * limit 20 with offset 40 returns rows 41 to 60 of that ordering. Each page is a separate query,
   * so rows shift between pages if the tables change between calls.
   */
  @Override
  public Object getSummariesPage(final Date startDate, final int limit, final int offset,
      final Continuation<? super List<VisiblePartner>> continuation) {
    // ORDER BY uses the hasOpenedRecord and lastRecordRecDate aliases from the select list. DESC
    // on hasOpenedRecord puts 1 before 0, so among unpinned partners one with a record dated on or
    // after startDate comes before one whose records are all older with buyType 0.
    final String _sql = "\n"
            + "        SELECT p.*,\n"
            + "               r.id AS lastRecordId,\n"
            + "               r.duration AS lastRecordDuration,\n"
            + "               r.status AS lastRecordStatus,\n"
            + "               r.buyType AS lastRecordBuyType,\n"
            + "               r.updated_at AS lastRecordUpdatedAt,\n"
            + "               r.firstMessages AS lastRecordFirstMessages,\n"
            + "               max(r.recDate) AS lastRecordRecDate,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN bill_requests ON rr.id = bill_requests.record_id\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0 OR bill_requests.request_id IS NOT NULL)\n"
            + "                        AND rr.status < 3\n"
            + "                    ) AS inProgress\n"
            + "            ,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0)\n"
            + "                ) AS hasOpenedRecord\n"
            + "            \n"
            + "        FROM records AS r\n"
            + "        INNER JOIN (SELECT * FROM partners WHERE id > 0 AND status = 1) AS p ON p.id = r.partner_id\n"
            + "        LEFT JOIN record_clouds AS c ON c.recordId = r.id\n"
            + "        WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n"
            + "        GROUP BY partner_id\n"
            + "        ORDER BY p.pinned DESC, hasOpenedRecord DESC, lastRecordRecDate DESC\n"
            + "        LIMIT ? OFFSET ?\n"
            + "    ";
    // Four slots: startDate twice for the EXISTS subqueries, then limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = __partnerConverters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __partnerConverters.dateToLong(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // limit and offset are widened from int to long; SQLite treats a negative LIMIT as no upper
    // bound, so limit -1 returns every row after offset.
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db,false,_cancellationSignal,new Callable<List<VisiblePartner>>() {
      @Override
      public List<VisiblePartner> call() throws Exception {
        // Row mapping below matches searchSummaries field for field; a change to one copy must be
        // repeated in the other methods that build VisiblePartner.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMemos = CursorUtil.getColumnIndexOrThrow(_cursor, "memos");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "localNumber");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfLastTransUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTransUpdateAt");
          final int _cursorIndexOfLastRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordId");
          final int _cursorIndexOfLastRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordDuration");
          final int _cursorIndexOfLastRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordStatus");
          final int _cursorIndexOfLastRecordBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordBuyType");
          final int _cursorIndexOfLastRecordUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordUpdatedAt");
          final int _cursorIndexOfLastRecordFirstMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordFirstMessages");
          final int _cursorIndexOfLastRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordRecDate");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfHasOpenedRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOpenedRecord");
          // Capacity never exceeds limit, since LIMIT caps the rows in the cursor.
          final List<VisiblePartner> _result = new ArrayList<VisiblePartner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VisiblePartner _item;
            final long _tmpLastRecordId;
            _tmpLastRecordId = _cursor.getLong(_cursorIndexOfLastRecordId);
            final long _tmpLastRecordDuration;
            _tmpLastRecordDuration = _cursor.getLong(_cursorIndexOfLastRecordDuration);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLastRecordStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLastRecordStatus);
            }
            final RecordStatus _tmpLastRecordStatus;
            _tmpLastRecordStatus = __partnerConverters.toRecordStatus(_tmp);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastRecordBuyType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLastRecordBuyType);
            }
            final BuyType _tmpLastRecordBuyType;
            _tmpLastRecordBuyType = __partnerConverters.toBuyType(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRecordUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastRecordUpdatedAt);
            }
            final Date _tmpLastRecordUpdatedAt;
            _tmpLastRecordUpdatedAt = __partnerConverters.longToDate(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastRecordFirstMessages);
            final List<Dialog> _tmpLastRecordFirstMessages;
            _tmpLastRecordFirstMessages = __partnerConverters.jsonToDialogs(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastRecordRecDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastRecordRecDate);
            }
            final Date _tmpLastRecordRecDate;
            _tmpLastRecordRecDate = __partnerConverters.longToDate(_tmp_4);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfInProgress)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfInProgress);
            }
            final Boolean _tmpInProgress;
            if (_tmp_5 == null) {
              _tmpInProgress = null;
            } else {
              _tmpInProgress = _tmp_5 != 0;
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasOpenedRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasOpenedRecord);
            }
            final Boolean _tmpHasOpenedRecord;
            if (_tmp_6 == null) {
              _tmpHasOpenedRecord = null;
            } else {
              _tmpHasOpenedRecord = _tmp_6 != 0;
            }
            final Partner _tmpPartner;
            // The inner join on partners with id above 0 keeps id non-NULL, so a Partner is built
            // for every row of the page.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMemos) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLocalNumber) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfLastTransUpdateAt)) {
              _tmpPartner = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final PartnerStatus _tmpStatus;
              _tmpStatus = __partnerConverters.toPartnerType(_tmp_7);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfMemos);
              final List<Memo> _tmpMemos;
              _tmpMemos = __partnerConverters.jsonToMemos(_tmp_8);
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Date _tmpUpdatedAt;
              _tmpUpdatedAt = __partnerConverters.longToDate(_tmp_9);
              final String _tmpLocalNumber;
              _tmpLocalNumber = _cursor.getString(_cursorIndexOfLocalNumber);
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              final String _tmpPhoto;
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              final boolean _tmpPinned;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfPinned);
              _tmpPinned = _tmp_10 != 0;
              final long _tmpLastTransUpdateAt;
              _tmpLastTransUpdateAt = _cursor.getLong(_cursorIndexOfLastTransUpdateAt);
              _tmpPartner = new Partner(_tmpId,_tmpUid,_tmpName,_tmpStatus,_tmpMemos,_tmpUpdatedAt,_tmpLocalNumber,_tmpNumber,_tmpPhoto,_tmpPinned,_tmpLastTransUpdateAt);
            }
            // Items are added in cursor order, so the list keeps the ORDER BY of the SQL.
            _item = new VisiblePartner(_tmpPartner,_tmpLastRecordId,_tmpLastRecordDuration,_tmpLastRecordStatus,_tmpLastRecordBuyType,_tmpLastRecordUpdatedAt,_tmpLastRecordRecDate,_tmpLastRecordFirstMessages,_tmpInProgress,_tmpHasOpenedRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the partners getSummariesPage can return: the inner query groups qualifying records of
   * active partners by partner_id and COUNT(*) counts those groups, so three partners with two,
   * one and five qualifying records give 3. No startDate is bound because the EXISTS flags affect
   * only the page order, not which partners appear.
   */
  @Override
  public Object countSummaries(final Continuation<? super Integer> continuation) {
    final String _sql = "\n"
            + "        SELECT COUNT(*) FROM (\n"
            + "            SELECT max(r.recDate) FROM records AS r\n"
            + "            LEFT JOIN record_clouds AS c ON c.recordId = r.id\n"
            + "            INNER JOIN (\n"
            + "                SELECT * FROM partners\n"
            + "                WHERE id > 0 AND status = 1\n"
            + "            ) AS p ON p.id = r.partner_id\n"
            + "            WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n"
            + "            GROUP BY partner_id\n"
            + "        )\n"
            + "    ";
    // The SQL has no placeholders, so acquire gets 0 and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db,false,_cancellationSignal,new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row, so an empty result gives 0 rather than null; the
          // null branches only guard a missing row or a NULL value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the summary select for partners whose number equals the given string and returns the open
   * Cursor synchronously; the caller owns the cursor and must close it. Unlike the other queries
   * it does not filter on partner status and has no inProgress or hasOpenedRecord columns.
   */
  @Override
  public Cursor rawQuery(final String number) {
    // p.number = ? is an exact comparison, so a stored number that differs only by a prefix or by
    // formatting does not match.
    final String _sql = "\n"
            + "        SELECT p.*,\n"
            + "               r.id AS lastRecordId,\n"
            + "               r.duration AS lastRecordDuration,\n"
            + "               r.status AS lastRecordStatus,\n"
            + "               r.buyType AS lastRecordBuyType,\n"
            + "               r.updated_at AS lastRecordUpdatedAt,\n"
            + "               r.firstMessages AS lastRecordFirstMessages,\n"
            + "               max(r.recDate) AS lastRecordRecDate\n"
            + "          FROM records AS r\n"
            + "               INNER JOIN (\n"
            + "                   SELECT * FROM partners\n"
            + "                    WHERE id > 0 \n"
            + "               )\n"
            + "               AS p ON p.id = r.partner_id\n"
            + "               LEFT JOIN record_clouds AS c ON c.recordId = r.id\n"
            + "         WHERE p.number = ? AND ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n"
            + "         GROUP BY partner_id\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, number);
    // The cursor is returned unread; its columns are p.* followed by the lastRecord aliases, so
    // callers should look them up by name.
    return __db.query(_statement, null);
  }

  /**
   * One-shot form of observeRecord: the same SQL and bindings run once and resolve to the
   * partner's VisiblePartner, or null when the partner is not status 1, has id 0 or below, or has
   * no qualifying record.
   */
  @Override
  public Object getSummary(final Date startDate, final long partnerId,
      final Continuation<? super VisiblePartner> continuation) {
    // Identical to the observeRecord SQL; the two must be kept in step so one-shot and observed
    // results agree.
    final String _sql = "\n"
            + "        SELECT p.*,\n"
            + "               r.id AS lastRecordId,\n"
            + "               r.duration AS lastRecordDuration,\n"
            + "               r.status AS lastRecordStatus,\n"
            + "               r.buyType AS lastRecordBuyType,\n"
            + "               r.updated_at AS lastRecordUpdatedAt,\n"
            + "               r.firstMessages AS lastRecordFirstMessages,\n"
            + "               max(r.recDate) AS lastRecordRecDate,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN bill_requests ON rr.id = bill_requests.record_id\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0 OR bill_requests.request_id IS NOT NULL)\n"
            + "                        AND rr.status < 3\n"
            + "                    ) AS inProgress\n"
            + "            ,\n"
            + "               \n"
            + "                EXISTS (\n"
            + "                    SELECT * FROM records AS rr\n"
            + "                    LEFT JOIN record_clouds AS cc ON cc.recordId = rr.id\n"
            + "                    WHERE rr.partner_id = p.id\n"
            + "                        AND ((rr.status IN (0,1) AND (NOT (rr.mediaID IS NULL AND rr.localPath IS NULL) OR cc.status = 2)) OR rr.status IN (2,3,5))\n"
            + "                        AND (rr.recDate >= ? OR rr.buyType != 0)\n"
            + "                ) AS hasOpenedRecord\n"
            + "            \n"
            + "          FROM records AS r\n"
            + "               INNER JOIN (\n"
            + "                   SELECT * FROM partners\n"
            + "                    WHERE id > 0 AND \n"
            + "                          status = 1\n"
            + "               )\n"
            + "               AS p ON p.id = r.partner_id\n"
            + "               LEFT JOIN record_clouds AS c ON c.recordId = r.id\n"
            + "         WHERE r.partner_id = ? AND ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n"
            + "         GROUP BY partner_id\n"
            + "    ";
    // startDate fills slots 1 and 2, partnerId fills slot 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp = __partnerConverters.dateToLong(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __partnerConverters.dateToLong(startDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, partnerId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs once outside a transaction, so unlike observeRecord the statement is released in
    // finally after the single read.
    return CoroutinesRoom.execute(__db,false,_cancellationSignal,new Callable<VisiblePartner>() {
      @Override
      public VisiblePartner call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMemos = CursorUtil.getColumnIndexOrThrow(_cursor, "memos");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "localNumber");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfLastTransUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTransUpdateAt");
          final int _cursorIndexOfLastRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordId");
          final int _cursorIndexOfLastRecordDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordDuration");
          final int _cursorIndexOfLastRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordStatus");
          final int _cursorIndexOfLastRecordBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordBuyType");
          final int _cursorIndexOfLastRecordUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordUpdatedAt");
          final int _cursorIndexOfLastRecordFirstMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordFirstMessages");
          final int _cursorIndexOfLastRecordRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRecordRecDate");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfHasOpenedRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOpenedRecord");
          final VisiblePartner _result;
          // At most one row can exist, so only the first is read and an empty cursor resolves to
          // null.
          if (_cursor.moveToFirst()) {
            final long _tmpLastRecordId;
            _tmpLastRecordId = _cursor.getLong(_cursorIndexOfLastRecordId);
            final long _tmpLastRecordDuration;
            _tmpLastRecordDuration = _cursor.getLong(_cursorIndexOfLastRecordDuration);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastRecordStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLastRecordStatus);
            }
            final RecordStatus _tmpLastRecordStatus;
            _tmpLastRecordStatus = __partnerConverters.toRecordStatus(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRecordBuyType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfLastRecordBuyType);
            }
            final BuyType _tmpLastRecordBuyType;
            _tmpLastRecordBuyType = __partnerConverters.toBuyType(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastRecordUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastRecordUpdatedAt);
            }
            final Date _tmpLastRecordUpdatedAt;
            _tmpLastRecordUpdatedAt = __partnerConverters.longToDate(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLastRecordFirstMessages);
            final List<Dialog> _tmpLastRecordFirstMessages;
            _tmpLastRecordFirstMessages = __partnerConverters.jsonToDialogs(_tmp_4);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastRecordRecDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastRecordRecDate);
            }
            final Date _tmpLastRecordRecDate;
            _tmpLastRecordRecDate = __partnerConverters.longToDate(_tmp_5);
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfInProgress)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfInProgress);
            }
            final Boolean _tmpInProgress;
            if (_tmp_6 == null) {
              _tmpInProgress = null;
            } else {
              _tmpInProgress = _tmp_6 != 0;
            }
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasOpenedRecord)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasOpenedRecord);
            }
            final Boolean _tmpHasOpenedRecord;
            if (_tmp_7 == null) {
              _tmpHasOpenedRecord = null;
            } else {
              _tmpHasOpenedRecord = _tmp_7 != 0;
            }
            final Partner _tmpPartner;
            // Negates the all-NULL check used in the other methods and swaps its branches; the
            // result is the same, a Partner whenever any partner column is non-NULL.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMemos) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLocalNumber) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfLastTransUpdateAt))) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfStatus);
              }
              final PartnerStatus _tmpStatus;
              _tmpStatus = __partnerConverters.toPartnerType(_tmp_8);
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfMemos);
              final List<Memo> _tmpMemos;
              _tmpMemos = __partnerConverters.jsonToMemos(_tmp_9);
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Date _tmpUpdatedAt;
              _tmpUpdatedAt = __partnerConverters.longToDate(_tmp_10);
              final String _tmpLocalNumber;
              _tmpLocalNumber = _cursor.getString(_cursorIndexOfLocalNumber);
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              final String _tmpPhoto;
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              final boolean _tmpPinned;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPinned);
              _tmpPinned = _tmp_11 != 0;
              final long _tmpLastTransUpdateAt;
              _tmpLastTransUpdateAt = _cursor.getLong(_cursorIndexOfLastTransUpdateAt);
              _tmpPartner = new Partner(_tmpId,_tmpUid,_tmpName,_tmpStatus,_tmpMemos,_tmpUpdatedAt,_tmpLocalNumber,_tmpNumber,_tmpPhoto,_tmpPinned,_tmpLastTransUpdateAt);
            } else {
              _tmpPartner = null;
            }
            // Same argument order as the other methods, with recDate before firstMessages and the
            // two flags last.
            _result = new VisiblePartner(_tmpPartner,_tmpLastRecordId,_tmpLastRecordDuration,_tmpLastRecordStatus,_tmpLastRecordBuyType,_tmpLastRecordUpdatedAt,_tmpLastRecordRecDate,_tmpLastRecordFirstMessages,_tmpInProgress,_tmpHasOpenedRecord);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
