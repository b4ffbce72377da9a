/*
 * Stores and queries bill requests, the bill_requests rows that tie a record id to a request id
 * and a coin amount, on top of Room. Writes go through CoroutinesRoom.execute with its transaction
 * flag set, and each also opens its own transaction, so a call commits all of its rows or none.
 * Reads either run once as suspend calls or come back as LiveData that Room's invalidation tracker
 * re-runs after writes to bill_requests or records. The coin and ready-id queries join records and
 * keep buyType 0 rows within a status range, and getAll maps the joined codes through the shared
 * converters.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Record;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.visible.model.BillRequest;
import app.visible.model.RecordWithBill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class BillRequestDaoImpl extends BillRequestDao {
    /**
     * Every query, compiled statement and transaction in this class runs against this database.
     */
    public final RoomDatabase database;

    /**
     * Holds one compiled INSERT OR REPLACE for bill_requests, so a row that clashes with a stored
     * key replaces the stored row instead of failing.
     */
    public final EntityInsertionAdapter<BillRequest> insertAdapter;

    /**
     * One compiled DELETE reused across calls; each user must acquire it, bind the request id and
     * release it when done, as deleteReadyToBill does in its finally block.
     */
    public final SharedSQLiteStatement deleteAdapter;

    /**
     * Used only by getAll, to turn the integer status and buyType columns into Record enums.
     */
    public final PartnerConverters converters = new PartnerConverters();

    public BillRequestDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<BillRequest>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes in bind below: 1 is record_id, 2 is
                // request_id, 3 is used_coin.
                return "INSERT OR REPLACE INTO `bill_requests` (`record_id`,`request_id`,`used_coin`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BillRequest entity) {
                statement.bindLong(1, entity.recordId);
                statement.bindLong(2, entity.requestId);
                statement.bindLong(3, entity.usedCoin);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row carrying the given request id; matching no row is not an
                // error.
                return "DELETE FROM bill_requests WHERE request_id = ?";
            }
        };
    }

    @Override
    public Object insertAll(final List<BillRequest> list,
                    Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable inside a transaction, and the explicit begin
        // and end below nest within it. An exception thrown before setTransactionSuccessful rolls
        // back every row of the list, and an empty list commits a transaction with no rows.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // insert every entity through one shared statement; insert releases it even
                    // when an insert throws, so later calls are not blocked from it.
                    insertAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteReadyToBill(final long requestId,
                    Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts, and
                // released in finally only after endTransaction, so it goes back even when the
                // delete throws.
                final SupportSQLiteStatement statement = deleteAdapter.acquire();
                statement.bindLong(1, requestId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // give the shared statement back
                    deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBills(final List<Long> recordIds,
                    Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL depends on the list size, so it is built on each call: three ids give
                // DELETE FROM bill_requests WHERE record_id IN (?,?,?), bound at indexes 1 to 3 in
                // list order.
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("DELETE FROM bill_requests WHERE record_id IN (");
                StringUtil.appendPlaceholders(_stringBuilder, recordIds.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : recordIds) {
                    // A null id binds SQL NULL, which no record_id compares equal to, so that
                    // entry deletes nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUsedCoin(Continuation<? super Integer> continuation) {
        // Sums used_coin over bill requests whose record has buyType 0 and status at most 3: rows
        // with coins 5 and 7 give 12. SUM is NULL when no row matches, so the result for an empty
        // set is null, not 0.
        final String _sql = "\n        SELECT SUM(used_coin) FROM bill_requests\n        INNER JOIN records AS r ON record_id = r.id\n        WHERE status <= 3 AND buyType == 0\n    ";
        // A one-shot query: the statement comes from Room's pool with no arguments and is released
        // in finally once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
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
        }, continuation);
    }

    @Override
    public LiveData<Integer> observeUsedCoin() {
        // Same sum as getUsedCoin, but the LiveData re-runs call after any write to bill_requests
        // or records, so observers get a fresh total after inserts, deletes and record updates.
        final String _sql = "\n        SELECT SUM(used_coin) FROM bill_requests\n        INNER JOIN records AS r ON record_id = r.id\n        WHERE status <= 3 AND buyType == 0\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"bill_requests", "records" }, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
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
                    // Only the cursor is closed here, because the statement is reused by every
                    // re-run and released in finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled statement when the callable itself is finalized, which ties
                // the statement's lifetime to the LiveData rather than to one query.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Long>> observeReadyRecordIds() {
        // Lists record ids of bill requests for buyType 0 records whose status is at most 3 or
        // exactly 5. With no ORDER BY the order is whatever SQLite returns, and a record with more
        // than one bill request appears once per request.
        final String _sql = "\n        SELECT record_id FROM bill_requests\n        INNER JOIN records AS r ON record_id = r.id\n        WHERE (status <= 3 OR status == 5) AND buyType == 0\n        /* (status = 5) 전사 실패시 재시도 대상임을 bill request 존재여부로 판단하는데 쓰임 */\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"bill_requests", "records" }, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Sized from the row count; a NULL record_id is added as a null entry rather
                    // than skipped.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<RecordWithBill>> continuation) {
        // Unlike the coin queries, only buyType 0 is filtered here, and rows of every status are
        // returned.
        final String _sql = "\n        SELECT record_id, request_id, status, buyType, used_coin FROM bill_requests\n        INNER JOIN records ON bill_requests.record_id = records.id\n        WHERE records.buyType == 0\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RecordWithBill>>() {
            @Override
            public List<RecordWithBill> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the order of the select list does not matter;
                    // a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                    final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "buyType");
                    final int _cursorIndexOfUsedCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "used_coin");
                    final List<RecordWithBill> _result = new ArrayList<RecordWithBill>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecordWithBill _item;
                        final long _tmpRecordId;
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final long _tmpRequestId;
                        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                        final Record.RecordStatus _tmpStatus;
                        final Integer _tmp;
                        // A NULL status reaches toRecordStatus as null and comes back null, as
                        // does a code that no RecordStatus constant has.
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.toRecordStatus(_tmp);
                        final Record.BuyType _tmpBuyType;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfBuyType);
                        }
                        // How a null or unknown buyType code maps is decided by
                        // Record.BuyType.Companion.fromCode.
                        _tmpBuyType = converters.toBuyType(_tmp_1);
                        final int _tmpUsedCoin;
                        _tmpUsedCoin = _cursor.getInt(_cursorIndexOfUsedCoin);
                        // The constructor takes record id, status, buy type, request id and coin
                        // in that order, which is not the column order; swapping the two long ids
                        // would still compile.
                        _item = new RecordWithBill(_tmpRecordId,_tmpStatus,_tmpBuyType,_tmpRequestId,_tmpUsedCoin);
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

    @Override
    public Object getRequestIdOfRecord(long recordId, Continuation<? super Long> continuation) {
        // Bound here, before execute, so the statement is ready when the callable runs.
        final String _sql = "SELECT request_id FROM bill_requests WHERE record_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recordId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // Yields the first row's request id, or null when the record has no bill
                    // request; with several rows only the first is read, and SQLite decides which
                    // row comes first.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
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
        }, continuation);
    }

}
