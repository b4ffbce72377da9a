/*
 * Reads and replaces record_clouds rows, which hold a file size, status code, extension and update
 * time for a record id. getRecordClouds binds the ids into an IN query and maps each row to a
 * RecordCloud, turning the status code back into an enum through the converters.
 * replaceRecordClouds deletes the rows for the given ids and writes the given clouds in one
 * transaction, so a failure leaves the old rows in place. Both run through CoroutinesRoom.execute,
 * and only the replace runs inside a transaction.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.RecordCloud;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class RecordCloudDaoImpl implements RecordCloudDao {
    public final RoomDatabase database;

    public final PartnerConverters converters = new PartnerConverters();

    public RecordCloudDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object getRecordClouds(final List<Long> recordIds,
                                  Continuation<? super List<RecordCloud>> continuation) {
        // One placeholder per id: ids [4, 9] give SELECT * FROM record_clouds WHERE recordId IN
        // (?,?) with 4 bound at 1 and 9 at 2.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM record_clouds WHERE recordId IN (");
        final int _inputSize = recordIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The pooled query is bound on the calling thread before execute and released in finally
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : recordIds) {
            // A null id binds NULL, which matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RecordCloud>>() {
            @Override
            public List<RecordCloud> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name because of SELECT *, so their order in the table
                    // does not matter.
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final List<RecordCloud> _result = new ArrayList<RecordCloud>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecordCloud _item;
                        final long _tmpRecordId;
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final RecordCloud.Status _tmpStatus;
                        final Integer _tmp;
                        // A NULL or unknown status code becomes a null status through
                        // toRecordCloudStatus.
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.toRecordCloudStatus(_tmp);
                        final String _tmpExtension;
                        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item = new RecordCloud(_tmpRecordId,_tmpFileSize,_tmpStatus,_tmpExtension,_tmpUpdatedAt);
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
    public Object replaceRecordClouds(final List<Long> recordIds, final List<RecordCloud> clouds,
                                      Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                StringBuilder _stringBuilder = new StringBuilder("DELETE FROM record_clouds WHERE recordId IN (");
                StringUtil.appendPlaceholders(_stringBuilder, recordIds.size());
                _stringBuilder.append(")");
                final SupportSQLiteStatement _delete = database.compileStatement(_stringBuilder.toString());
                // Ids are unboxed here, so a null id throws NullPointerException before anything
                // is deleted, unlike getRecordClouds, which binds NULL.
                for (int i = 0; i < recordIds.size(); i++) {
                    _delete.bindLong(i + 1, recordIds.get(i));
                }
                // If two clouds clash on a key, the later one replaces the earlier; a cloud whose
                // record id is not in recordIds is still written.
                final SupportSQLiteStatement _insert = database.compileStatement(
                        "INSERT OR REPLACE INTO record_clouds (recordId, fileSize, status, extension, updatedAt) VALUES (?, ?, ?, ?, ?)");
                database.beginTransaction();
                try {
                    // Deleting first makes the given list the whole stored set for those ids, so
                    // an empty clouds list simply clears them.
                    _delete.executeUpdateDelete();
                    for (RecordCloud cloud : clouds) {
                        _insert.bindLong(1, cloud.recordId);
                        _insert.bindLong(2, cloud.fileSize);
                        // A null status is stored as code 0.
                        _insert.bindLong(3, cloud.status == null ? 0 : cloud.status.code);
                        _insert.bindString(4, cloud.extension);
                        _insert.bindLong(5, cloud.updatedAt);
                        // All five indexes are rebound before each execute, so no value carries
                        // over from the previous cloud. Any exception in the loop skips
                        // setTransactionSuccessful, and endTransaction then rolls back the delete
                        // as well.
                        _insert.executeInsert();
                    }
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

}
