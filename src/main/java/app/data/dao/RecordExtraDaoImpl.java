/*
 * Room-backed implementation of RecordExtraDao over the record_extras table, whose columns are
 * record_id, partner_id and feedback. The constructor builds one insertion adapter and one shared
 * delete statement, both bound to the same database. Each method wraps its work in a Callable and
 * passes it to CoroutinesRoom.execute, which resumes the caller's continuation with the result.
 * Both writes open explicit transactions, while the partner query runs without one and can be
 * cancelled.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.RecordExtra;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RecordExtraDaoImpl implements RecordExtraDao {
    /** Read by VitoDatabase_Impl so that this class is loaded with the database; holds no state. */
    public static int initMarker;

    public final RoomDatabase database;
    public final EntityInsertionAdapter<RecordExtra> insertAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public RecordExtraDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row that collides with a stored row's unique key replaces that
        // row instead of failing. The bind positions 1 to 3 must match the column order in
        // createQuery.
        this.insertAdapter = new EntityInsertionAdapter<RecordExtra>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecordExtra value) {
                long record_id = value.recordId;
                statement.bindLong(1, record_id);
                long partner_id = value.partnerId;
                statement.bindLong(2, partner_id);
                long feedback = value.feedback;
                statement.bindLong(3, feedback);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `record_extras` (`record_id`,`partner_id`,`feedback`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // The shared statement is compiled once and reused. Each use must acquire it and then
        // release it afterwards.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM record_extras";
            }
        };
    }

    @Override
    public Object getExtrasByPartnerId(final long partnerId, Continuation<? super List<RecordExtra>> continuation) {
        // Pooled query object holding one bind argument. The finally block in call releases it
        // once the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM record_extras WHERE partner_id = ?", 1);
        statement.bindLong(1, partnerId);
        // false means the read runs outside a transaction. The CancellationSignal lets coroutine
        // cancellation abort a running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<RecordExtra>>() {
            @Override
            public List<RecordExtra> call() throws Exception {
                Cursor cursor = DBUtil.query(RecordExtraDaoImpl.this.database, statement, false, null);
                try {
                    // Columns are found by name, so the order of SELECT * does not matter. A
                    // missing column throws.
                    int recordIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
                    int partnerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "partner_id");
                    int feedbackColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
                    // Presized from the row count. A partner with no rows gives an empty cursor
                    // and therefore an empty list.
                    ArrayList extras = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        extras.add(new RecordExtra(cursor.getLong(recordIdColumn), cursor.getLong(partnerIdColumn), cursor.getInt(feedbackColumn)));
                    }
                    return extras;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllExtras(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released after it
                // ends, so it goes back to the pool even if the delete throws.
                SupportSQLiteStatement statement = RecordExtraDaoImpl.this.deleteAllStatement.acquire();
                RecordExtraDaoImpl.this.database.beginTransaction();
                try {
                    // Removes every row regardless of partner. The count of deleted rows is
                    // discarded.
                    statement.executeUpdateDelete();
                    RecordExtraDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordExtraDaoImpl.this.database.endTransaction();
                    RecordExtraDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertExtras(final RecordExtra[] extras, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RecordExtraDaoImpl.this.database.beginTransaction();
                try {
                    // The whole array is written in a single transaction, so a failure on any
                    // element rolls back the batch. An empty array writes nothing.
                    RecordExtraDaoImpl.this.insertAdapter.insert(extras);
                    RecordExtraDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecordExtraDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
