/*
 * Room DAO for the partners table, written out against a RoomDatabase. Suspend methods appear as
 * Continuation-taking Java methods that hand a Callable to CoroutinesRoom.execute, while the
 * multi-step writes run PartnerDaoDefaults code inside withTransaction, and that code calls back
 * into this class for its updates and inserts. The status column decides what each read sees: 0
 * for getAllIds and observeAll, 99 for getAll, any status for getAllActive and the single-row
 * lookups. Every full-row read maps the same eleven columns in the same order onto the Partner
 * constructor through the shared converters, so a schema change must touch each of them.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Partner;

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

import app.visible.model.PartnerNameMapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room data access for the `partners` table. Reads rebuild every column of a row into a `Partner`.
 * Writes run inside a database transaction, and pooled statements are returned in `finally`
 * blocks.
 */
public final class PartnerDaoImpl implements PartnerDao {
    /**
     * Every query, pooled statement and explicit transaction in this class runs against this one
     * instance, so they all share its connection pool and transaction state.
     */
    public final RoomDatabase database;
    /**
     * Compiled INSERT for whole Partner rows; its SQL text and the order in which it binds the
     * columns are both set in the constructor.
     */
    public final EntityInsertionAdapter<Partner> insertAdapter;
    /**
     * Guarded UPDATE of id, status, memos and updatedAt keyed by uid, bound in
     * updateStatusAndMemos, whose row count tells savePartner whether to insert.
     */
    public final SharedSQLiteStatement updateStatusStatement;
    /**
     * UPDATE of name, number, localNumber and photo keyed by uid, bound in updateWithLocalInfo.
     */
    public final SharedSQLiteStatement updateDetailsStatement;
    /**
     * Unfiltered DELETE, run by clearAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * One converter instance is shared by all reads and writes, so status, memos and dates are
     * encoded and decoded the same way in both directions.
     */
    public final PartnerConverters converters = new PartnerConverters();
    /**
     * UPDATE of the pinned flag keyed by id, run by updateFlag.
     */
    public final SharedSQLiteStatement setPinnedStatement;


    /**
     * Statements are only defined here: each SharedSQLiteStatement compiles its SQL on first
     * acquire and then reuses the compiled form while no other call holds it, so building the DAO
     * does no database work.
     */
    public PartnerDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The eleven placeholders map by position to the column list, so bind below must fill
        // positions 1 to 11 in exactly that column order; adding a column means extending both the
        // list and bind.
        insertAdapter = new EntityInsertionAdapter<Partner>(database) {
            @Override
            public String createQuery() {
                // `OR IGNORE` means a row that conflicts with an existing key is silently skipped
                // and the stored row stays as it was. Changes to existing rows must go through the
                // UPDATE statements below.
                return "INSERT OR IGNORE INTO `partners` (`id`,`uid`,`name`,`status`,`memos`,`updatedAt`,`localNumber`,`number`,`photo`,`pinned`,`lastTransUpdateAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every position is bound on each call, with bindNull for absent values, so nothing
            // carries over from the entity that was bound before.
            @Override
            public void bind(SupportSQLiteStatement statement, Partner entity) {
                // `id` is a primitive long, so it is always bound and never NULL.
                statement.bindLong(1, entity.id);
                // A row stored with a NULL uid can never be found by the uid lookups or updated by
                // the uid-keyed statements, since `uid = ?` and `uid IN (...)` never match NULL.
                if (entity.uid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.uid);
                }
                // A NULL name also keeps the row out of getAllLocalInfo, which selects only named
                // rows.
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                // The status is stored as its numeric code
                Partner.PartnerStatus status = entity.status;
                // A null status and a status whose code is null are both stored as SQL NULL.
                Integer statusCode = status != null ? status.code : null;
                if (statusCode == null) {
                    statement.bindNull(4);
                } else {
                    // Example: a status whose code is 0 is stored as 0, which makes the row
                    // visible to getAllIds and observeAll; a code of 99 would put it in getAll
                    // instead.
                    statement.bindLong(4, (long) statusCode.intValue());
                }
                // The memos JSON text is what findByMemo later matches its LIKE pattern against,
                // so the converter's output format decides which patterns hit.
                String memosToJson = PartnerDaoImpl.this.converters.memosToJson(entity.memos);
                if (memosToJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, memosToJson);
                }
                // This is the same conversion updateStatusAndMemos applies to the incoming date,
                // so the stored number and the number the guard compares it with are on one scale.
                Long dateToLong = PartnerDaoImpl.this.converters.dateToLong(entity.updatedAt);
                if (dateToLong == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, dateToLong);
                }
                // localNumber and number are bound separately; getAllByQuery searches both columns
                // as well as name.
                if (entity.localNumber == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.localNumber);
                }
                // number is the column getByServerId matches on, so the value bound here decides
                // whether that lookup can reach this row.
                if (entity.number == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.number);
                }
                // A null photo stores NULL, and reads take photo with getString, which gives null
                // back for it.
                if (entity.photo == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.photo);
                }
                // SQLite has no boolean type, so `pinned` is stored as 1 or 0. Reads treat any
                // nonzero value as true.
                statement.bindLong(10, entity.pinned ? 1 : 0);
                // `lastTransUpdateAt` is a primitive long and is always bound. Reads take it with
                // `getLong`, which turns a NULL column into 0.
                statement.bindLong(11, entity.lastTransUpdateAt);
            }
        };
        new AtomicBoolean(false);
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row unconditionally. There is no filter on status.
                return "DELETE FROM partners";
            }
        };
        // WHERE sees the row's old updatedAt, before SET writes the new one, so the guard always
        // compares the incoming timestamp with what was stored before this call.
        updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The `updatedAt <= ?` guard lets a write apply only when the stored timestamp is
                // not newer than the incoming one. For example, with 1000 stored, a write at 1000
                // or 2000 applies and a write at 999 is dropped. A NULL timestamp makes the
                // comparison NULL, so nothing is updated. The statement also overwrites `id` on
                // the matched row.
                return "\n        UPDATE partners\n        SET id = ?,\n            status = ?,\n            memos = ?,\n            updatedAt = ?\n        WHERE uid = ? AND updatedAt <= ?\n        ";
            }
        };
        new AtomicBoolean(false);
        // Used by updateWithLocalInfo, which returns how many rows this matches by uid so
        // registerPartner can decide whether to insert.
        updateDetailsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // All four detail columns are overwritten together. A null argument clears its
                // column rather than keeping the old value.
                return "UPDATE partners SET name = ?, number = ?, localNumber = ?, photo = ? WHERE uid = ?";
            }
        };
        setPinnedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows are matched by `id` here, while the other UPDATE statements match by `uid`.
                return "UPDATE partners SET pinned = ? WHERE id = ?";
            }
        };
    }

    /**
     * Negative local ids handed out by registerPartner are looked up the same way as server ids.
     */
    @Override
    public Object getById(final long id, Continuation<? super Partner> continuation) {
        // `LIMIT 1` returns at most one row. When no row matches, the result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM partners WHERE id = ? LIMIT 1", 1);
        // The id is bound into the query before execute, so the callable reads with the value it
        // had at call time.
        query.bindLong(1, id);
        // `false` runs the query outside a transaction. The `CancellationSignal` lets cancelling
        // the coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Partner>() {
            @Override
            public Partner call() throws Exception {
                // Starts null so that an empty result returns null rather than failing.
                Partner partner = null;
                // The cursor is opened only when CoroutinesRoom runs the callable, using the query
                // that was bound before the call.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Indexes are looked up by name once per query, so the column order of SELECT
                    // * does not matter; a missing column throws IllegalArgumentException before
                    // any row is read.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");
                    // `moveToFirst` is false on an empty result, so `partner` stays null.
                    if (cursor.moveToFirst()) {
                        // id is read as a primitive long, so a NULL id would come back as 0.
                        long partnerId = cursor.getLong(columnIndex);
                        // getString already returns null for a NULL column, so uid and name need
                        // no isNull check.
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        // Status and `updatedAt` are checked with `isNull` first, so NULL columns
                        // reach the converters as null rather than 0.
                        partner = new Partner(partnerId, partnerUid, partnerName, PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4))), PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5)), PartnerDaoImpl.this.converters.longToDate(cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6))), cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9), cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11));
                    }
                    // The mapped partner, or null, becomes the suspend function's result through
                    // the continuation.
                    return partner;
                } finally {
                    // Closing sits in finally, so an exception from a converter while mapping
                    // still closes the cursor before the query is released.
                    cursor.close();
                    // The query is released only after the cursor is closed, so it returns to
                    // Room's pool once nothing reads from it.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object markDeletedByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        // `true` asks Room to run this write in a transaction context, and the explicit begin/end
        // below also wraps the single statement.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Rows are given status 99, which is the value `getAll` selects. Nothing is
                // removed from the table.
                StringBuilder builder = new StringBuilder("UPDATE partners SET status = 99 WHERE id IN (");
                // One placeholder is added per id, so the bind loop below must visit exactly
                // `ids.size()` entries, in list order.
                StringUtil.appendPlaceholders(builder, ids.size());
                // Example: three ids give `WHERE id IN (?,?,?)`, bound at positions 1, 2 and 3; an
                // empty list gives `IN ()`, which updates nothing.
                builder.append(")");
                // The statement is compiled fresh on every call because its text depends on the
                // list size. That is why no pooled statement is released afterwards.
                SupportSQLiteStatement statement = database.compileStatement(builder.toString());
                // Bind positions are 1-based, so the counter starts at 1 and ends at ids.size().
                int i = 1;
                for (Long id : ids) {
                    // A null id binds NULL, and `id IN (NULL)` never matches, so that entry
                    // updates nothing.
                    if (id == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindLong(i, id.longValue());
                    }
                    i++;
                }
                // Only the execution sits inside the explicit transaction; compiling and binding
                // happen before it begins.
                database.beginTransaction();
                try {
                    // The changed-row count is dropped, so ids with no matching row pass without
                    // notice and the caller cannot tell how many rows were marked.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran, so an exception
                    // from the update rolls the change back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /** The server's partners (PartnerRepository passes what GET/POST /v2/partner answered). */
    @Override
    public Object upsertLocalPartners(final List<Partner> list, Continuation<? super Unit> continuation) {
        // withTransaction wraps the whole list, so if savePartner throws for one partner, the
        // partners already saved from this list are rolled back as well.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                // Delegates to `PartnerDaoDefaults.updatePartners`, which receives this DAO for its
                // own queries.
                return PartnerDaoDefaults.updatePartners(PartnerDaoImpl.this, list, continuation2);
            }
        }, continuation);
    }

    @Override
    public Object getAllLocalInfo(Continuation<? super List<PartnerNameMapping>> continuation) {
        // Rows with a NULL name are excluded. The result is ordered by id, so it comes back in a
        // stable order across calls.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name, id, number FROM partners WHERE name IS NOT NULL ORDER BY id", 0);
        // There is no status filter, so rows with status 1 or 99 still appear in this mapping.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<PartnerNameMapping>>() {
            @Override
            public List<PartnerNameMapping> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // name is looked up by column name like the others, so its place in the SELECT
                    // list does not affect the mapping below.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "number");

                    // The list is pre-sized from the row count so it does not need to grow while
                    // rows are added.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row, and an
                    // empty result leaves the list empty rather than null.
                    while (cursor.moveToNext()) {
                        // Only name, id and number are read, matching the three selected columns;
                        // number may still be null for a named row.
                        arrayList.add(new PartnerNameMapping(
                                cursor.getString(columnIndex),
                                cursor.getLong(columnIndex2),
                                cursor.getString(columnIndex3)
                        ));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // The query goes back to Room's pool once the cursor is closed; after this
                    // point it may be handed to another call and rebound.
                    query.release();
                }
            }
        }, continuation);
    }

    /** The phone's partners (PartnerRepository.syncPartners, before posting those without a server id). */
    @Override
    public Object upsertServerPartners(final List<Partner> list, Continuation<? super Unit> continuation) {
        // All registerPartner calls share one transaction, so each partner's update-or-insert and
        // the list as a whole commit together or not at all.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                // Delegates to `PartnerDaoDefaults.syncPartners`, passing this DAO so that function's
                // reads and writes go through these methods.
                return PartnerDaoDefaults.syncPartners(PartnerDaoImpl.this, list, continuation2);
            }
        }, continuation);
    }

    @Override
    public Object getByServerId(String number, Continuation<? super Partner> continuation) {
        // Looks up by the `number` column. If several rows share a number, an arbitrary one is
        // returned because there is no ORDER BY.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM partners WHERE number = ? LIMIT 1", 1);
        // A null argument binds NULL, and `number = NULL` is never true in SQL, so a null number
        // always yields null.
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Partner>() {
            @Override
            public Partner call() throws Exception {
                Partner partner = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");
                    // Only the first row is mapped; any further rows that share the same number
                    // are ignored.
                    if (cursor.moveToFirst()) {
                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        // Arguments follow the Partner constructor order: id, uid, name, status,
                        // memos, updatedAt, localNumber, number, photo, pinned, lastTransUpdateAt.
                        // Swapping two of the string columns would still compile and quietly mix
                        // up those fields.
                        partner = new Partner(partnerId, partnerUid, partnerName, PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4))), PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5)), PartnerDaoImpl.this.converters.longToDate(cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6))), cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9), cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11));
                    }
                    return partner;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByPhone(String name, Continuation<? super Partner> continuation) {
        // This matches on the `name` column. `ORDER BY id` makes the lowest id win when several
        // rows share the same name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM partners WHERE name = ? ORDER BY id LIMIT 1", 1);
        // A null name binds NULL, and `name = NULL` is never true, so the result is null.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Partner>() {
            @Override
            public Partner call() throws Exception {
                Partner partner = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");
                    // The mapping is the same as in getById, so a column added to partners must be
                    // added to every read in this class.
                    if (cursor.moveToFirst()) {
                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        partner = new Partner(partnerId, partnerUid, partnerName, PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4))), PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5)), PartnerDaoImpl.this.converters.longToDate(cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6))), cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9), cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11));
                    }
                    return partner;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByKey(String uid, Continuation<? super Partner> continuation) {
        // Matches on `uid`. A null uid binds NULL and therefore never finds a row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM partners WHERE uid = ? LIMIT 1", 1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Partner>() {
            @Override
            public Partner call() throws Exception {
                Partner partner = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");
                    // If more than one row shares the uid, LIMIT 1 without ORDER BY returns
                    // whichever matching row SQLite reaches first.
                    if (cursor.moveToFirst()) {
                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        // The whole row is read without a status filter, so the returned partner
                        // can have status 1 or 99; callers that want only status 0 rows must check
                        // the status themselves.
                        partner = new Partner(partnerId, partnerUid, partnerName, PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4))), PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5)), PartnerDaoImpl.this.converters.longToDate(cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6))), cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9), cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11));
                    }
                    return partner;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllIds(Continuation<? super List<Long>> continuation) {
        // Only rows with status 0 are returned. Rows set to 1 or 99 by the status updates are left
        // out.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM partners WHERE status = 0", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {

                    // Pre-sized from the row count; an empty table gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The query selects only id, so the value is read from index 0 without a name
                    // lookup.
                    while (cursor.moveToNext()) {
                        // The null check keeps a NULL id as a null list element instead of turning
                        // it into 0.
                        Long id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                        arrayList.add(id);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllByName(String pattern, Continuation<? super List<Partner>> continuation) {
        // The pattern is used as given: "%li%" finds any name containing li, while "li" finds only
        // names equal to it, ignoring ASCII case as SQLite's LIKE does by default.
        return getAllWhereLike("name", pattern, continuation);
    }

    @Override
    public Object findByMemo(String pattern, Continuation<? super List<Partner>> continuation) {
        // The pattern is compared against the serialized `memos` JSON text.
        return getAllWhereLike("memos", pattern, continuation);
    }

    // Callers supply any `%` or `_` wildcards themselves; the column is one of the two above.
    private Object getAllWhereLike(String column, String pattern, Continuation<? super List<Partner>> continuation) {
        // The column name is joined into the SQL text rather than bound, because placeholders
        // stand only for values; it must stay one of the fixed names passed by the two callers
        // above.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM partners WHERE " + column + " LIKE ?", 1);
        // A null pattern binds NULL, and `LIKE NULL` is never true, so the result is an empty
        // list.
        if (pattern == null) {
            query.bindNull(1);
        } else {
            // Example: findByMemo with "%call%" matches any row whose stored memos text contains
            // call anywhere in it.
            query.bindString(1, pattern);
        }

        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Partner>>() {
            @Override
            public List<Partner> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Indexes are resolved against the SELECT * result, so they follow whatever
                    // column order the table has.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");

                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // These local copies are assigned back unchanged at the end of each pass,
                        // so the loop behaves the same as the simpler loops in the other methods.
                        ArrayList resultList = arrayList;
                        int lastTransColumn = columnIndex11;

                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        Partner.PartnerStatus partnerType = PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
                        // memos needs no isNull check because getString returns null for a NULL
                        // column, and the converter receives that null directly.
                        List<Partner.Memo> memos = PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5));
                        Long updatedAtMillis = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));

                        resultList.add(new Partner(partnerId, partnerUid, partnerName, partnerType, memos,
                                PartnerDaoImpl.this.converters.longToDate(updatedAtMillis),
                                cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9),
                                cursor.getInt(columnIndex10) != 0, cursor.getLong(lastTransColumn)));
                        arrayList = resultList;
                        columnIndex11 = lastTransColumn;
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Set elements are uids: the query matches the uid column and returns the full Partner rows
     * found.
     */
    @Override
    public Object getAllByIds(Set<String> set, Continuation<? super List<Partner>> continuation) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM partners WHERE uid IN (");
        // The argument count passed to `acquire` must equal the number of placeholders appended.
        // An empty set gives `IN ()`, which SQLite accepts and which matches no rows.
        int size = set.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // Example: a set of three uids gives `uid IN (?,?,?)` and reserves three bind slots; the
        // placeholder count and the slot count passed to acquire must agree.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        // Bind positions follow the set's iteration order. That order does not affect an `IN`
        // match, and duplicates cannot occur in a set.
        for (String uid : set) {
            // A null element binds NULL, which never equals a uid, so it adds no rows.
            if (uid == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, uid);
            }
            i++;
        }
        // All values are bound before execute, so changing the set afterwards does not affect this
        // query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Partner>>() {
            @Override
            public List<Partner> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");

                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {

                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        Partner.PartnerStatus partnerType = PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
                        List<Partner.Memo> memos = PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5));
                        Long updatedAtMillis = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                        // Rows come back in no set order, since the query has no ORDER BY; a
                        // caller that needs an order must sort the list.
                        arrayList.add(new Partner(partnerId, partnerUid, partnerName, partnerType, memos,
                                PartnerDaoImpl.this.converters.longToDate(updatedAtMillis),
                                cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9),
                                cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updatePartner(final Partner partner, Continuation<? super Unit> continuation) {
        // Goes through the same savePartner path as upsertLocalPartners, so a partner with status
        // DELETED is removed rather than updated.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                // Delegates to `PartnerDaoDefaults.savePartner` with this DAO and the given partner.
                return PartnerDaoDefaults.savePartner(PartnerDaoImpl.this, partner, continuation2);
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Partner>> continuation) {
        // Returns only rows with status 99, meaning those marked by `markDeletedByIds`.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `partners`.`id` AS `id`, `partners`.`uid` AS `uid`, `partners`.`name` AS `name`, `partners`.`status` AS `status`, `partners`.`memos` AS `memos`, `partners`.`updatedAt` AS `updatedAt`, `partners`.`localNumber` AS `localNumber`, `partners`.`number` AS `number`, `partners`.`photo` AS `photo`, `partners`.`pinned` AS `pinned`, `partners`.`lastTransUpdateAt` AS `lastTransUpdateAt` FROM partners WHERE status = 99", 0);
        // Columns are selected under explicit aliases, so the name lookups below find them
        // whatever the table's column order.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Partner>>() {
            @Override
            public List<Partner> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");

                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {

                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        Partner.PartnerStatus partnerType = PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
                        List<Partner.Memo> memos = PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5));
                        Long updatedAtMillis = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                        arrayList.add(new Partner(partnerId, partnerUid, partnerName, partnerType, memos,
                                PartnerDaoImpl.this.converters.longToDate(updatedAtMillis),
                                cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9),
                                cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11)));
                    }
                    // Rows with status 99 come back with every column, so callers still have their
                    // uid, memos and timestamps.
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Partner partner, Continuation<? super Long> continuation) {
        // inTransaction true runs the callable the same way as the other writes in this class, on
        // Room's transaction path.
        return CoroutinesRoom.execute(database, true, new PartnerInsertCallable(this, partner), continuation);
    }

    @Override
    public Object insertPartner(String uid, long id, Partner.PartnerStatus partnerStatus, List<? extends Partner.Memo> memos, Date date, Continuation<? super Integer> continuation) {
        // Runs no INSERT. It forwards to the timestamp-guarded UPDATE and returns the number of
        // rows changed, which is 0 when no row has this `uid` or when the stored row is newer.
        return updateStatusAndMemos(uid, id, partnerStatus, memos, date, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        // Removes every partner, including negative-id local rows; once the write commits,
        // observers of observeAll are refreshed with an empty list.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken from Room's pool and handed back in `finally`,
                // after the transaction ends, even if the delete throws.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllByQuery(String pattern, Continuation<? super List<Partner>> continuation) {
        // The same pattern is bound to all three placeholders. A row is returned if any of
        // `localNumber`, `name` or `number` matches, and a NULL column never matches its clause.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM partners WHERE (localNumber LIKE ? OR name LIKE ? OR number LIKE ?)", 3);
        // A null pattern makes every `LIKE` comparison NULL, so no rows are returned.
        if (pattern == null) {
            query.bindNull(1);
        } else {
            // The three bindings are identical; positions 1, 2 and 3 stand for localNumber, name
            // and number in the WHERE clause.
            query.bindString(1, pattern);
        }
        if (pattern == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, pattern);
        }
        if (pattern == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, pattern);
        }
        // Example: the pattern "%123%" returns a partner whose number is 4123 even if its name and
        // localNumber are NULL.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Partner>>() {
            @Override
            public List<Partner> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Indexes are resolved once before the loop, so each row costs only positional
                    // reads.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");

                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {

                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        Partner.PartnerStatus partnerType = PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
                        List<Partner.Memo> memos = PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5));

                        Long updatedAtMillis = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                        arrayList.add(new Partner(partnerId, partnerUid, partnerName, partnerType, memos,
                                PartnerDaoImpl.this.converters.longToDate(updatedAtMillis),
                                cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9),
                                cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Partner>> observeAll() {
        // Only status 0 rows are observed, the same filter that `getAllIds` uses.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `partners`.`id` AS `id`, `partners`.`uid` AS `uid`, `partners`.`name` AS `name`, `partners`.`status` AS `status`, `partners`.`memos` AS `memos`, `partners`.`updatedAt` AS `updatedAt`, `partners`.`localNumber` AS `localNumber`, `partners`.`number` AS `number`, `partners`.`photo` AS `photo`, `partners`.`pinned` AS `pinned`, `partners`.`lastTransUpdateAt` AS `lastTransUpdateAt` FROM partners WHERE status = 0", 0);
        // The LiveData re-runs the callable whenever the `partners` table is invalidated, so
        // observers see every write made through this DAO.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"partners"}, false, new Callable<List<Partner>>() {
            @Override
            public List<Partner> call() throws Exception {
                // Room runs this callable on its background query executor while the LiveData has
                // an active observer, and again after each change to the partners table.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");

                    // A new list is built on every run, so each emission is a separate object from
                    // the one before.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {

                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        Partner.PartnerStatus partnerType = PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
                        List<Partner.Memo> memos = PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5));
                        Long updatedAtMillis = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                        arrayList.add(new Partner(partnerId, partnerUid, partnerName, partnerType, memos,
                                PartnerDaoImpl.this.converters.longToDate(updatedAtMillis),
                                cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9),
                                cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11)));
                    }
                    return arrayList;
                } finally {
                    // The query is not released here because the callable runs again on each table
                    // change and needs its bound query each time.
                    cursor.close();
                }
            }

            // Release is deferred to `finalize`, which runs when the callable is collected and can
            // no longer be re-run.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAllActive(Continuation<? super List<Partner>> continuation) {
        // There is no WHERE clause, so rows of every status are returned, including those marked 1
        // or 99.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `partners`.`id` AS `id`, `partners`.`uid` AS `uid`, `partners`.`name` AS `name`, `partners`.`status` AS `status`, `partners`.`memos` AS `memos`, `partners`.`updatedAt` AS `updatedAt`, `partners`.`localNumber` AS `localNumber`, `partners`.`number` AS `number`, `partners`.`photo` AS `photo`, `partners`.`pinned` AS `pinned`, `partners`.`lastTransUpdateAt` AS `lastTransUpdateAt` FROM partners", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Partner>>() {
            @Override
            public List<Partner> call() throws Exception {
                // The mapping matches getAll and observeAll; only the missing WHERE clause
                // differs.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "memos");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "localNumber");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastTransUpdateAt");

                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {

                        long partnerId = cursor.getLong(columnIndex);
                        String partnerUid = cursor.getString(columnIndex2);
                        String partnerName = cursor.getString(columnIndex3);
                        Partner.PartnerStatus partnerType = PartnerDaoImpl.this.converters.toPartnerType(cursor.isNull(columnIndex4) ? null : Integer.valueOf(cursor.getInt(columnIndex4)));
                        List<Partner.Memo> memos = PartnerDaoImpl.this.converters.jsonToMemos(cursor.getString(columnIndex5));

                        Long updatedAtMillis = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                        arrayList.add(new Partner(partnerId, partnerUid, partnerName, partnerType, memos,
                                PartnerDaoImpl.this.converters.longToDate(updatedAtMillis),
                                cursor.getString(columnIndex7), cursor.getString(columnIndex8), cursor.getString(columnIndex9),
                                cursor.getInt(columnIndex10) != 0, cursor.getLong(columnIndex11)));
                    }
                    // Every stored partner appears once, whatever its status, in the order SQLite
                    // returns them, since there is no ORDER BY.
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFlag(final long id, final boolean pinned, Continuation<? super Unit> continuation) {
        // Matches by the current id, so once updateStatusAndMemos has rewritten a row's id, the
        // old id no longer finds that row.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the cached compiled statement, or a fresh one if another call
                // is using it, and release in finally gives it back.
                SupportSQLiteStatement statement = setPinnedStatement.acquire();
                // The flag is stored as 1 or 0, matching the encoding used by the insert adapter.
                statement.bindLong(1, pinned ? 1 : 0);
                // If no row has this id, the update changes nothing and nothing is reported,
                // because the count is discarded.
                statement.bindLong(2, id);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    setPinnedStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateWithLocalInfo(final String uid, final String number, final String name, final String photo, final String localNumber, Continuation<? super Integer> continuation) {
        // Returns the changed-row count rather than Unit, because registerPartner decides from it
        // whether to insert a new partner.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The bind order follows the SQL text (name, number, localNumber, photo, uid), not
                // the parameter order of this method.
                SupportSQLiteStatement statement = updateDetailsStatement.acquire();
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                if (number == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, number);
                }
                // registerPartner passes the same number for number and localNumber, so on that
                // path both columns end up with the same value.
                if (localNumber == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, localNumber);
                }
                if (photo == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, photo);
                }
                // A count of 0 from here makes registerPartner insert a new partner, so the uid
                // must match the stored one exactly, including case.
                if (uid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, uid);
                }
                database.beginTransaction();
                try {
                    // Returns the number of rows changed. This is 0 when `uid` is null or matches
                    // no row.
                    Integer updated = Integer.valueOf(statement.executeUpdateDelete());
                    database.setTransactionSuccessful();
                    // The count is captured before `endTransaction` so it is returned only after
                    // the transaction is marked successful.
                    return updated;
                } finally {
                    database.endTransaction();
                    updateDetailsStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateLocalInfo(final String uid, final String name, final String number, final String photo, Continuation<? super Unit> continuation) {
        // Parameter order here is uid, name, number, photo, while updateWithLocalInfo takes uid,
        // number, name, photo, localNumber; registerPartner bridges the two.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                // Delegates to `PartnerDaoDefaults.registerPartner`, which receives this DAO and the
                // uid, name, number and photo.
                return PartnerDaoDefaults.registerPartner(PartnerDaoImpl.this, uid, name, number, photo, continuation2);
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        // Removes the row outright, unlike markDeletedByIds and deleteLocalByIds, which only
        // change status; savePartner calls it for partners the server reports DELETED.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The DELETE is compiled on every call instead of coming from a shared statement,
                // with the bound id as its only argument.
                SupportSQLiteStatement statement = database.compileStatement("DELETE FROM partners WHERE id = ?");
                statement.bindLong(1, id);
                database.beginTransaction();
                try {
                    // An id with no row deletes nothing and raises no error.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Reached without setTransactionSuccessful when the delete throws, in which
                    // case the delete is rolled back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteLocalByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Rows are given status 1. This leaves them out of the status 0 reads and out of
                // the status 99 read in `getAll`.
                StringBuilder builder = new StringBuilder("UPDATE partners SET status = 1 WHERE id IN (");
                // Example: ids [5, -7] give `IN (?,?)` with 5 at position 1 and -7 at position 2,
                // so local negative ids are handled like server ids.
                StringUtil.appendPlaceholders(builder, ids.size());
                builder.append(")");
                SupportSQLiteStatement statement = database.compileStatement(builder.toString());
                int i = 1;
                for (Long id : ids) {
                    if (id == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindLong(i, id.longValue());
                    }
                    i++;
                }
                // As in markDeletedByIds, only the execution runs inside the explicit transaction.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes the new id, status, memos and timestamp for `uid` if the stored `updatedAt` is not
     * newer. Returns the number of rows changed: 0 or, if `uid` repeats, more than 1.
     */
    public Object updateStatusAndMemos(final String uid, final long id, final Partner.PartnerStatus partnerStatus, final List<? extends Partner.Memo> memos, final Date date, Continuation<? super Integer> continuation) {
        // When called from PartnerDaoDefaults inside withTransaction, the begin and end below nest
        // in that outer transaction, so nothing commits until the outer one does.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // acquire returns the pooled compiled UPDATE, so all six positions are bound again
                // on every call before it runs.
                SupportSQLiteStatement statement = updateStatusStatement.acquire();
                // The incoming id overwrites the row's `id` column, so an id read earlier for this
                // uid may no longer match after the update.
                statement.bindLong(1, id);
                // The status is stored as its numeric code
                Integer statusCode = partnerStatus != null ? partnerStatus.code : null;
                // Example: a status whose code is 0 binds 0 at position 2; a null status or a null
                // code binds NULL.
                if (statusCode == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) statusCode.intValue());
                }
                // Serialized with the same converter as the insert adapter, so findByMemo sees one
                // text form whichever path wrote the row.
                String memosToJson = PartnerDaoImpl.this.converters.memosToJson(memos);
                if (memosToJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, memosToJson);
                }
                // The same date feeds both the SET value and the WHERE guard, so the stored
                // timestamp becomes exactly the value the guard compared against.
                Long dateToLong = PartnerDaoImpl.this.converters.dateToLong(date);
                // A null date binds NULL at positions 4 and 6; the guard then fails for every row,
                // the count is 0 and savePartner goes on to insert.
                if (dateToLong == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToLong);
                }
                // Position 5 is the `uid` in the WHERE clause. Position 6 is the timestamp in the
                // `updatedAt <= ?` guard.
                if (uid == null) {
                    // A null uid binds NULL, so `uid = NULL` matches nothing and the count is 0.
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, uid);
                }
                // The date is converted a second time for the guard. Both conversions take the
                // same input, so positions 4 and 6 get equal values.
                Long dateToLong2 = PartnerDaoImpl.this.converters.dateToLong(date);
                if (dateToLong2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, dateToLong2);
                }
                database.beginTransaction();
                try {
                    // savePartner tests this count: 0 sends it on to insert, and any other value
                    // ends its work for that partner.
                    Integer updated = Integer.valueOf(statement.executeUpdateDelete());
                    database.setTransactionSuccessful();
                    return updated;
                } finally {
                    database.endTransaction();
                    // The pooled statement is returned after the transaction ends, whether the
                    // update succeeded or threw.
                    updateStatusStatement.release(statement);
                }
            }
        }, continuation);
    }
}
