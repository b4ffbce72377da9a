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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.visible.model.BillRequest;
import app.visible.model.RecordWithBill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class BillRequestDaoImpl extends BillRequestDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<BillRequest> insertAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public final PartnerConverters converters = new PartnerConverters();

    public BillRequestDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<BillRequest>(database) {
            @Override
            public String b() {
                // Replace on conflict means inserting a bill request whose key already exists
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `bill_requests` (`record_id`,`request_id`,`used_coin`) VALUES (?,?,?)";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, BillRequest entity) {
                // Bind indexes are 1-based and follow the column order of the insert statement
                // above: record_id, request_id, used_coin.
                statement.a.bindLong(1, entity.recordId);
                statement.a.bindLong(2, entity.requestId);
                statement.a.bindLong(3, entity.usedCoin);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // One compiled statement is reused across calls, so the bound request id must be
                // set fresh on every use.
                return "DELETE FROM bill_requests WHERE request_id = ?";
            }
        };
    }

    @Override
    public Object a(final List<BillRequest> list,
                    Continuation<? super Unit> continuation) {
        // Runs inside a transaction, so the whole list is inserted or none of it is; an empty list
        // commits nothing.
        return CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    // insert every entity through one shared statement
                    final FrameworkSQLiteStatement statement = insertAdapter.a();
                    try {
                        for (BillRequest entity : list) {
                            insertAdapter.d(statement, entity);
                            statement.a();
                        }
                    } finally {
                        // Releasing in finally returns the shared statement even when an insert
                        // throws, so later calls are not blocked from it.
                        insertAdapter.c(statement);
                    }
                    // Marks success; without it the finally block below ends the transaction by
                    // rolling back.
                    database.m();
                    return Unit.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object b(final long requestId,
                    Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens before the transaction opens; the value is only read when the
                // statement executes.
                final FrameworkSQLiteStatement statement = deleteAdapter.a();
                statement.a.bindLong(1, requestId);
                database.c();
                try {
                    statement.c();
                    database.m();
                    return Unit.a;
                } finally {
                    database.g();
                    // give the shared statement back
                    if (statement == deleteAdapter.c) {
                        deleteAdapter.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object c(final List<Long> recordIds,
                    Continuation<? super Unit> continuation) {
        // Deletes every bill request whose record id is in the list, in one statement and one
        // transaction.
        return CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("DELETE FROM bill_requests WHERE record_id IN (");
                // Appends one placeholder per id, for example three ids give "?,?,?", so the
                // argument count always matches the list size.
                StringUtil.a(_stringBuilder, recordIds.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final FrameworkSQLiteStatement _stmt = database.d(_sql);
                int _argIndex = 1;
                for (Long _item : recordIds) {
                    // A null id binds SQL NULL, which IN never matches, so it deletes nothing.
                    if (_item == null) {
                        _stmt.a.bindNull(_argIndex);
                    } else {
                        _stmt.a.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                database.c();
                try {
                    _stmt.c();
                    database.m();
                    return Unit.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object e(Continuation<? super Integer> continuation) {
        // Sums coins only for records with status at most 3 and buyType 0; bill rows without a
        // matching record are left out by the inner join.
        final String _sql = "\n        SELECT SUM(used_coin) FROM bill_requests\n        INNER JOIN records AS r ON record_id = r.id\n        WHERE status <= 3 AND buyType == 0\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.a(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.b(database, _statement, false, null);
                try {
                    final Integer _result;
                    // SUM over no rows yields a single NULL row, so an empty match returns null,
                    // not 0.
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
                    // The query object is released right after the one-shot read, since it is not
                    // reused.
                    _statement.m();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<Integer> f() {
        final String _sql = "\n        SELECT SUM(used_coin) FROM bill_requests\n        INNER JOIN records AS r ON record_id = r.id\n        WHERE status <= 3 AND buyType == 0\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
        // The LiveData re-runs the query whenever either table changes, so both joined tables are
        // listed.
        return database.e.b(new String[]{"bill_requests", "records" }, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.b(database, _statement, false, null);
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
                }
            }

            @Override
            public void finalize() {
                // The query is kept for repeated re-runs and released only when the callable is
                // finalized.
                _statement.m();
            }
        });
    }

    @Override
    public LiveData<List<Long>> g() {
        // Status 5 is included in addition to 0–3, unlike the sum queries, so those records also
        // appear in the list.
        final String _sql = "\n        SELECT record_id FROM bill_requests\n        INNER JOIN records AS r ON record_id = r.id\n        WHERE (status <= 3 OR status == 5) AND buyType == 0\n        /* (status = 5) 전사 실패시 재시도 대상임을 bill request 존재여부로 판단하는데 쓰임 */\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
        return database.e.b(new String[]{"bill_requests", "records" }, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.b(database, _statement, false, null);
                try {
                    // Capacity is preset from the row count; the list is empty when no row
                    // matches.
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
                _statement.m();
            }
        });
    }

    @Override
    public Object i(Continuation<? super List<RecordWithBill>> continuation) {
        // Returns the bill joined with its record for every record with buyType 0, whatever its
        // status.
        final String _sql = "\n        SELECT record_id, request_id, status, buyType, used_coin FROM bill_requests\n        INNER JOIN records ON bill_requests.record_id = records.id\n        WHERE records.buyType == 0\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.a(database, false, _cancellationSignal, new Callable<List<RecordWithBill>>() {
            @Override
            public List<RecordWithBill> call() throws Exception {
                final Cursor _cursor = DBUtil.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRecordId = o.q.a.v(_cursor, "record_id");
                    final int _cursorIndexOfRequestId = o.q.a.v(_cursor, "request_id");
                    final int _cursorIndexOfStatus = o.q.a.v(_cursor, "status");
                    final int _cursorIndexOfBuyType = o.q.a.v(_cursor, "buyType");
                    final int _cursorIndexOfUsedCoin = o.q.a.v(_cursor, "used_coin");
                    final List<RecordWithBill> _result = new ArrayList<RecordWithBill>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecordWithBill _item;
                        final long _tmpRecordId;
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final long _tmpRequestId;
                        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
                        final Record.RecordStatus _tmpStatus;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        // A status code with no matching enum entry, or a NULL column, becomes a
                        // null status.
                        _tmpStatus = converters.l(_tmp);
                        final Record.BuyType _tmpBuyType;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfBuyType);
                        }
                        _tmpBuyType = converters.c(_tmp_1);
                        final int _tmpUsedCoin;
                        _tmpUsedCoin = _cursor.getInt(_cursorIndexOfUsedCoin);
                        _item = new RecordWithBill(_tmpRecordId,_tmpStatus,_tmpBuyType,_tmpRequestId,_tmpUsedCoin);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object j(long recordId, Continuation<? super Long> continuation) {
        // Only the first matching row is read; with several bills for one record, which one is
        // returned is not fixed by the query.
        final String _sql = "SELECT request_id FROM bill_requests WHERE record_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 1);
        int _argIndex = 1;
        _statement.h(_argIndex, recordId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.a(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.b(database, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        // No bill for the record yields null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.m();
                }
            }
        }, continuation);
    }

}
