/*
 * Implements the transcript store over Room. Writes go through a shared REPLACE insert adapter or
 * through compiled UPDATE and DELETE statements, and reads map cursor rows back into Transcript,
 * EditedTranscript or SearchedTranscript through the shared converters. Suspending methods hand
 * their work to CoroutinesRoom.execute, with writes flagged as transactions and reads given a
 * cancellation signal; replaceTranscripts and applyEdit instead wrap base-class logic in
 * withTransaction. The status and operation columns share one Type encoding, and markAsDeleted,
 * markAsRestored and markOperationDone move rows into and out of the value 2 that most reads
 * filter out. Every read repeats the same column-to-field mapping, so a new column must be added
 * to each of them.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.EditedTranscript;
import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.Transcript;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import app.visible.model.SearchedTranscript;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO for the transcripts table. Rows are never removed by the mark methods. Status 2 marks a
 * row as deleted, and every read except getEditedTranscripts and getTranscriptById skips rows
 * whose status or operation is 2.
 */
public final class TranscriptDaoImpl extends BaseTranscriptDao {
   /**
    * Every read and write goes through this one database. The adapter and both shared statements
    * are created against it, and the write methods call its beginTransaction,
    * setTransactionSuccessful and endTransaction directly.
    */
   public final RoomDatabase database;
   /**
    * Built in the constructor, and each element of an array is bound through bind below. It reads
    * converters through the outer instance, which the field initializer has already set before the
    * constructor body runs.
    */
   public final EntityInsertionAdapter<Transcript> insertAdapter;
   /**
    * Turns Type values, dialog lists, dates and buy types to and from their column forms. Both the
    * insert adapter and every reader use it, so a change to its encoding changes both at once.
    */
   public final PartnerConverters converters = new PartnerConverters();
   /**
    * Compiled once and reused through acquire and release. Each use must release the statement in
    * a finally block, or the next acquire compiles a fresh copy.
    */
   public final SharedSQLiteStatement deleteAllStatement;
   /**
    * Holds one placeholder for the record id, so deleteByRecordId binds it after every acquire. If
    * another call still holds the shared copy, acquire hands out a separate one, so concurrent
    * calls do not overwrite each other's id.
    */
   public final SharedSQLiteStatement deleteByRecordStatement;

   public TranscriptDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter<Transcript>(database) {
         @Override
         public String createQuery() {
            // OR REPLACE makes inserting an existing id overwrite the whole row, so a duplicate id
            // in the array leaves only the last one. The column order here must match the bind
            // indexes 1 to 8 below.
            return "INSERT OR REPLACE INTO `transcripts` (`id`,`partner_id`,`record_id`,`duration`,`status`,`dialogs`,`recDate`,`operation`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Transcript transcript) {
            // id, partner_id, record_id and duration are bound as plain numbers with no null
            // branch, so rows written here never hold NULL in those four columns. duration is
            // widened to long for bindLong.
            statement.bindLong(1, transcript.id);
            statement.bindLong(2, transcript.partnerId);
            statement.bindLong(3, transcript.recordId);
            statement.bindLong(4, transcript.duration);
            // Type values are stored as their integer code
            Transcript.Type status = transcript.status;
            Integer statusValue = status != null ? status.code : null;
            // A Type whose code is 2 binds 2, the value every filtered read treats as deleted. A
            // null status binds NULL, which the IS NOT 2 filters keep.
            if (statusValue == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, (long) statusValue.intValue());
            }

            // A null result is stored as SQL NULL. When reading, the column string goes straight
            // to jsonToDialogs with no null check.
            String dialogsJson = TranscriptDaoImpl.this.converters.dialogsToJson(transcript.dialogs);
            if (dialogsJson == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, dialogsJson);
            }

            // Dates are stored as a long in recDate. The queries compare and sort recDate by that
            // number, so the encoding must keep time order.
            Long recDate = TranscriptDaoImpl.this.converters.dateToLong(transcript.recDate);
            if (recDate == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, recDate);
            }

            // Operation shares the Type encoding with status. Operation 2 marks a row whose
            // pending change is done, so it is excluded like a deleted row.
            Transcript.Type operation = transcript.operation;
            // A transcript with no operation binds NULL here, which keeps it out of
            // getEditedTranscripts because that query selects only non-NULL operation.
            Integer operationValue = operation != null ? operation.code : null;
            if (operationValue == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long) operationValue.intValue());
            }
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // There is no WHERE clause and no placeholder, so deleteAll binds nothing before
            // running it.
            return "DELETE FROM transcripts";
         }
      };
      new AtomicBoolean(false);
      this.deleteByRecordStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // IS behaves like = for a bound long, but unlike = it also matches NULL when NULL is
            // bound.
            return "DELETE FROM transcripts WHERE record_id IS ?";
         }
      };
   }

   @Override
   public Object replaceTranscripts(final List<Transcript> transcripts, final List<Long> ids, Continuation<? super Unit> continuation) {
      // The replace runs inside one database transaction through the base class helper, so the
      // list and ids are written all or not at all.
      return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
         @Override
         public Object invoke(Continuation<? super Unit> transactionContinuation) {
            // The transaction's own continuation is passed on, not the caller's, so any suspension
            // in the helper stays inside the transaction. If the helper throws, withTransaction
            // rolls back and the exception reaches the caller.
            return BaseTranscriptDao.replaceTranscriptsInTransaction(TranscriptDaoImpl.this, transcripts, ids, transactionContinuation);
         }
      }, continuation);
   }

   @Override
   public Object applyEdit(final List<Transcript> updated, final List<Long> ids, Continuation<? super Unit> continuation) {
      // Inside one database transaction, as replaceTranscripts: the blocking markOperationDone then
      // runs on Room's transaction thread, not the caller's (the main thread).
      return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
         @Override
         public Object invoke(Continuation<? super Unit> transactionContinuation) {
            // super picks BaseTranscriptDao's applyEdit. Calling applyEdit on this instance would
            // re-enter this override and open another transaction around itself without end.
            return TranscriptDaoImpl.super.applyEdit(updated, ids, transactionContinuation);
         }
      }, continuation);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      // The true flag runs the block inside a transaction. The explicit begin and end here nest
      // inside it.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired before the transaction opens, and the finally block
            // releases it only after endTransaction, so even a failing delete hands the shared
            // statement back.
            SupportSQLiteStatement statement = TranscriptDaoImpl.this.deleteAllStatement.acquire();
            TranscriptDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // This deletes every row, including deleted and edited ones. It does not go through
               // the status flag.
               statement.executeUpdateDelete();
               // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
               // delete back, so the table is either emptied entirely or left as it was.
               TranscriptDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               TranscriptDaoImpl.this.database.endTransaction();
               TranscriptDaoImpl.this.deleteAllStatement.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteByRecordId(final long recordId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = TranscriptDaoImpl.this.deleteByRecordStatement.acquire();
            // The id is bound once per call, before the transaction starts. For example,
            // deleteByRecordId(42) removes every row with record_id 42, including rows whose
            // status or operation is 2, since the DELETE has no such filter.
            statement.bindLong(1, recordId);
            TranscriptDaoImpl.this.database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               TranscriptDaoImpl.this.database.setTransactionSuccessful();
               // Returning from inside try still runs the finally block, so the transaction ends
               // and the statement is released before Unit reaches the continuation.
               return Unit.INSTANCE;
            } finally {
               TranscriptDaoImpl.this.database.endTransaction();
               TranscriptDaoImpl.this.deleteByRecordStatement.release(statement);
            }
         }
      }, continuation);
   }

   /**
    * Both ids are primitives, so IS ? acts as plain equality here. The result is limited to one
    * partner within one record and comes back in ascending id order.
    */
   @Override
   public Object getTranscriptsByPartnerAndRecord(long partnerId, long recordId, Continuation<? super List<Transcript>> continuation) {
      // IS NOT 2 keeps rows whose status or operation is NULL. Writing != 2 would drop them,
      // because comparing NULL with = or != gives NULL, not true.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transcripts WHERE partner_id IS ? AND record_id IS ? AND status IS NOT 2 AND operation IS NOT 2 ORDER BY id", 2);
      query.bindLong(1, partnerId);
      query.bindLong(2, recordId);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<Transcript>>() {
         @Override
         public List<Transcript> call() throws Exception {
            // Reads run with the cancellation signal, so a cancelled coroutine can abort the
            // query. The query is released in the finally block whether or not it completes.
            Cursor cursor = DBUtil.query(TranscriptDaoImpl.this.database, query, false, null);
            List<Transcript> result;
            try {
               // Column positions are looked up by name once, before the loop, so the column order
               // of SELECT * does not matter. A column missing from the table throws here, and the
               // finally block still closes the cursor.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_id");
               int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int dialogsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogs");
               int recDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recDate");
               int operationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
               // The count sizes the list exactly. With no rows the result is an empty list, not
               // null.
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  // These four columns are read with no isNull check, unlike the columns below.
                  // The Transcript constructor takes them as primitives, so there is no null to
                  // keep.
                  long id = cursor.getLong(idIndex);
                  long rowPartnerId = cursor.getLong(partnerIdIndex);
                  long rowRecordId = cursor.getLong(recordIdIndex);
                  int duration = cursor.getInt(durationIndex);
                  // The isNull check runs before getInt because getInt returns 0 for NULL, which
                  // would turn into a real Type code.
                  Integer statusValue = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                  Transcript.Type status = TranscriptDaoImpl.this.converters.toTranscriptType(statusValue);
                  List<Dialog> dialogs = TranscriptDaoImpl.this.converters.jsonToDialogs(cursor.getString(dialogsIndex));
                  Long recDateValue = cursor.isNull(recDateIndex) ? null : Long.valueOf(cursor.getLong(recDateIndex));
                  // longToDate gets null for a NULL column, so a transcript stored without a date
                  // reads back with a null recDate.
                  Date recDate = TranscriptDaoImpl.this.converters.longToDate(recDateValue);
                  Integer operationValue = cursor.isNull(operationIndex) ? null : Integer.valueOf(cursor.getInt(operationIndex));
                  Transcript.Type operation = TranscriptDaoImpl.this.converters.toTranscriptType(operationValue);
                  // Rows are appended in cursor order, so the list keeps the query's ORDER BY id.
                  result.add(new Transcript(id, rowPartnerId, rowRecordId, duration, status, dialogs, recDate, operation));
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * The query has no ORDER BY, so callers must not rely on the order of the returned edits.
    */
   @Override
   public Object getEditedTranscripts(Continuation<? super List<EditedTranscript>> continuation) {
      // Pending edits are rows whose operation is set. Rows marked done (2) are included here too,
      // and so are rows with status 2.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, duration, dialogs, operation FROM transcripts WHERE operation IS NOT NULL", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<EditedTranscript>>() {
         @Override
         public List<EditedTranscript> call() throws Exception {
            Cursor cursor = DBUtil.query(TranscriptDaoImpl.this.database, query, false, null);
            List<EditedTranscript> result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // Only the four selected columns exist in this cursor, so looking up partner_id or
               // status here would throw.
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int dialogsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogs");
               int operationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  int duration = cursor.getInt(durationIndex);
                  List<Dialog> dialogs = TranscriptDaoImpl.this.converters.jsonToDialogs(cursor.getString(dialogsIndex));
                  // The WHERE clause rules out a NULL operation, so this branch never passes null
                  // and every EditedTranscript goes through the converter with a real code.
                  Integer operationValue = cursor.isNull(operationIndex) ? null : Integer.valueOf(cursor.getInt(operationIndex));
                  Transcript.Type operation = TranscriptDaoImpl.this.converters.toTranscriptType(operationValue);
                  result.add(new EditedTranscript(id, duration, dialogs, operation));
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object getTranscriptById(long id, Continuation<? super Transcript> continuation) {
      // With no match the callable returns null, so the suspend caller gets a nullable Transcript.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transcripts WHERE id IS ? LIMIT 1", 1);
      query.bindLong(1, id);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<Transcript>() {
         @Override
         public Transcript call() throws Exception {
            // Stays null when no row matches
            Transcript result = null;
            Cursor cursor = DBUtil.query(TranscriptDaoImpl.this.database, query, false, null);
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_id");
               int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int dialogsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogs");
               int recDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recDate");
               int operationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
               // moveToFirst is false on an empty cursor, so result stays null. With LIMIT 1, at
               // most one row is ever read.
               if (cursor.moveToFirst()) {
                  long rowId = cursor.getLong(idIndex);
                  long partnerId = cursor.getLong(partnerIdIndex);
                  long recordId = cursor.getLong(recordIdIndex);
                  int duration = cursor.getInt(durationIndex);
                  Integer statusValue = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                  Transcript.Type status = TranscriptDaoImpl.this.converters.toTranscriptType(statusValue);
                  List<Dialog> dialogs = TranscriptDaoImpl.this.converters.jsonToDialogs(cursor.getString(dialogsIndex));
                  Long recDateValue = cursor.isNull(recDateIndex) ? null : Long.valueOf(cursor.getLong(recDateIndex));
                  Date recDate = TranscriptDaoImpl.this.converters.longToDate(recDateValue);
                  Integer operationValue = cursor.isNull(operationIndex) ? null : Integer.valueOf(cursor.getInt(operationIndex));
                  Transcript.Type operation = TranscriptDaoImpl.this.converters.toTranscriptType(operationValue);
                  result = new Transcript(rowId, partnerId, recordId, duration, status, dialogs, recDate, operation);
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * database.query runs the statement at once on the calling thread and returns the open cursor,
    * so the caller owns it and must close it. Room's query refuses the main thread unless
    * main-thread queries are allowed. Rows use the same visibility filters and id order as
    * getTranscriptsByPartnerAndRecord, without the partner condition.
    */
   @Override
   public Cursor getCursorByRecordId(long recordId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transcripts WHERE record_id IS ? AND status IS NOT 2 AND operation IS NOT 2 ORDER BY id", 1);
      query.bindLong(1, recordId);
      return this.database.query(query, null);
   }

   /**
    * The limit is bound first because its placeholder comes before the IN list in the SQL text.
    */
   @Override
   public Object getLatestTranscriptsByRecordIds(List<Long> recordIds, int limit, Continuation<? super List<Transcript>> continuation) {
      // The SQL is assembled at call time because the IN list needs one placeholder per record id.
      // The outer SELECT has no ORDER BY, so rows come back in no set order even though each
      // record's rows were picked by recDate.
      StringBuilder builder = new StringBuilder();
      builder.append("\n");
      builder.append("        SELECT *");
      builder.append("\n");
      builder.append("        FROM transcripts AS t");
      builder.append("\n");
      builder.append("        WHERE t.id IN (");
      builder.append("\n");
      builder.append("            SELECT tt.id");
      builder.append("\n");
      builder.append("            FROM transcripts AS tt");
      builder.append("\n");
      builder.append("            WHERE");
      builder.append("\n");
      // Correlated subquery: for each outer row it picks the first limit ids of that row's record,
      // oldest recDate first, so each record yields at most limit rows. Despite "latest", the
      // order is ascending.
      builder.append("                tt.record_id = t.record_id AND");
      builder.append("\n");
      // The filters sit inside the subquery, so hidden rows take no slot of the limit. For
      // example, with limit 2 and a record whose oldest row has status 2, the next two visible
      // rows are picked.
      builder.append("                tt.status IS NOT 2 AND");
      builder.append("\n");
      builder.append("                tt.operation IS NOT 2");
      builder.append("\n");
      // SQLite sorts NULL before any value in ascending order, so rows with no recDate fill a
      // record's slots first.
      builder.append("            ORDER BY tt.recDate");
      builder.append("\n");
      builder.append("            LIMIT ");
      // A negative bound limit such as -1 means no limit in SQLite, so every visible row of each
      // listed record is returned.
      builder.append("?");
      builder.append("\n");
      // An empty recordIds list gives "IN ()", which SQLite accepts as matching nothing, so the
      // result is an empty list.
      builder.append("        ) AND t.record_id IN (");
      int size = recordIds.size();
      // Writes size question marks joined by commas, for example ?,?,? for three ids.
      StringUtil.appendPlaceholders(builder, size);
      builder.append(")");
      builder.append("\n");
      builder.append("        ");
      // The argument count is size + 1: for example, 3 record ids plus the limit gives 4
      // placeholders, bound at indexes 1 to 4.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
      query.bindLong(1, (long) limit);
      // Record ids follow the limit argument
      int index = 2;
      // Ids are bound in list order starting at 2. With ids [7, 9] and limit 5, index 1 holds 5,
      // index 2 holds 7 and index 3 holds 9.
      for (Long recordId : recordIds) {
         // A null id binds NULL, which IN never matches, so that slot selects nothing.
         if (recordId == null) {
            query.bindNull(index);
         } else {
            query.bindLong(index, recordId);
         }

         index++;
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<Transcript>>() {
         @Override
         public List<Transcript> call() throws Exception {
            Cursor cursor = DBUtil.query(TranscriptDaoImpl.this.database, query, false, null);
            List<Transcript> result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_id");
               int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int dialogsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogs");
               int recDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recDate");
               int operationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  long partnerId = cursor.getLong(partnerIdIndex);
                  long recordId = cursor.getLong(recordIdIndex);
                  int duration = cursor.getInt(durationIndex);
                  Integer statusValue = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                  Transcript.Type status = TranscriptDaoImpl.this.converters.toTranscriptType(statusValue);
                  List<Dialog> dialogs = TranscriptDaoImpl.this.converters.jsonToDialogs(cursor.getString(dialogsIndex));
                  Long recDateValue = cursor.isNull(recDateIndex) ? null : Long.valueOf(cursor.getLong(recDateIndex));
                  Date recDate = TranscriptDaoImpl.this.converters.longToDate(recDateValue);
                  Integer operationValue = cursor.isNull(operationIndex) ? null : Integer.valueOf(cursor.getInt(operationIndex));
                  Transcript.Type operation = TranscriptDaoImpl.this.converters.toTranscriptType(operationValue);
                  result.add(new Transcript(id, partnerId, recordId, duration, status, dialogs, recDate, operation));
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Only status and operation change. partner_id, dialogs and recDate stay as they were, so
    * markAsRestored can later bring the same rows back with their content intact.
    */
   @Override
   public Object markAsDeleted(final List<Long> ids, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            StringBuilder builder = new StringBuilder();
            // Marking a row deleted also clears its pending operation, so getEditedTranscripts no
            // longer returns it.
            builder.append("UPDATE transcripts SET status = 2, operation = NULL WHERE id IN (");
            StringUtil.appendPlaceholders(builder, ids.size());
            builder.append(")");
            String sql = builder.toString();
            // The statement is compiled fresh on each call because its placeholder count depends
            // on ids.size(). It is not released back to a pool.
            SupportSQLiteStatement statement = TranscriptDaoImpl.this.database.compileStatement(sql);
            // Placeholders are numbered from 1 in list order: ids [4, 9] give IN (?,?) with 4 at 1
            // and 9 at 2. An empty list gives IN (), so nothing changes.
            int index = 1;
            for (Long id : ids) {
               if (id == null) {
                  statement.bindNull(index);
               } else {
                  statement.bindLong(index, id);
               }

               index++;
            }

            TranscriptDaoImpl.this.database.beginTransaction();

            try {
               // The count of changed rows is discarded, so ids that match no row are passed over
               // silently.
               statement.executeUpdateDelete();
               TranscriptDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               TranscriptDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Every listed row gets status 1 whatever it held before, not only rows that markAsDeleted set
    * to 2, and any pending operation is dropped with it.
    */
   @Override
   public Object markAsRestored(final List<Long> ids, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            StringBuilder builder = new StringBuilder();
            // Restoring sets status to 1 and clears operation, undoing markAsDeleted for the same
            // ids.
            builder.append("UPDATE transcripts SET status = 1, operation = NULL WHERE id IN (");
            StringUtil.appendPlaceholders(builder, ids.size());
            builder.append(")");
            String sql = builder.toString();
            SupportSQLiteStatement statement = TranscriptDaoImpl.this.database.compileStatement(sql);
            int index = 1;
            for (Long id : ids) {
               if (id == null) {
                  statement.bindNull(index);
               } else {
                  statement.bindLong(index, id);
               }

               index++;
            }

            TranscriptDaoImpl.this.database.beginTransaction();

            try {
               // As in markAsDeleted, the changed-row count is ignored, and a failure before
               // setTransactionSuccessful leaves every listed row unchanged.
               statement.executeUpdateDelete();
               TranscriptDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               TranscriptDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * An empty array opens and commits a transaction that writes nothing.
    */
   @Override
   public Object insertTranscripts(final Transcript[] transcripts, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            TranscriptDaoImpl.this.database.beginTransaction();

            try {
               // Each element goes through the REPLACE query, and the whole array commits or rolls
               // back as one transaction.
               TranscriptDaoImpl.this.insertAdapter.insert(transcripts);
               TranscriptDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               TranscriptDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object searchByPartner(long partnerId, String keyword, Integer limit, Continuation<? super List<SearchedTranscript>> continuation) {
      // The keyword is used as a LIKE pattern against the raw dialogs JSON, so the caller must
      // supply any % wildcards. It can also match JSON keys, not just spoken text. A null keyword
      // makes LIKE yield NULL, so no rows come back.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT transcripts.*, recBuyType FROM transcripts\n        INNER JOIN (SELECT id, buyType AS recBuyType FROM records) AS r On transcripts.record_id = r.id\n        WHERE \n            partner_id IS ? AND \n            dialogs LIKE ? AND\n            status IS NOT 2 AND\n            operation IS NOT 2\n        ORDER BY \n            recDate DESC LIMIT ?\n            ", 3);
      // Results come newest recDate first, and the limit counts rows after the join and the
      // filters, so a limit of 10 returns at most ten visible transcripts of that partner.
      query.bindLong(1, partnerId);
      if (keyword == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, keyword);
      }

      // limit is unboxed with no null check, so a null limit throws here before the query runs.
      query.bindLong(3, (long) limit.intValue());
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<SearchedTranscript>>() {
         @Override
         public List<SearchedTranscript> call() throws Exception {
            Cursor cursor = DBUtil.query(TranscriptDaoImpl.this.database, query, false, null);
            List<SearchedTranscript> result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_id");
               int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int dialogsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogs");
               int recDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recDate");
               int operationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
               // recBuyType comes from the joined records row. The INNER JOIN drops transcripts
               // whose record_id has no record.
               int buyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recBuyType");
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  // The buy type is read before the transcript part, so every row yields a
                  // SearchedTranscript even when that part is null. A NULL buyType reaches
                  // toBuyType as null.
                  Integer buyTypeValue = cursor.isNull(buyTypeIndex) ? null : Integer.valueOf(cursor.getInt(buyTypeIndex));
                  Record.BuyType buyType = TranscriptDaoImpl.this.converters.toBuyType(buyTypeValue);
                  Transcript transcript;
                  // A row with every transcript column null carries no transcript
                  if (cursor.isNull(idIndex) && cursor.isNull(partnerIdIndex) && cursor.isNull(recordIdIndex) && cursor.isNull(durationIndex)
                          && cursor.isNull(statusIndex) && cursor.isNull(dialogsIndex) && cursor.isNull(recDateIndex) && cursor.isNull(operationIndex)) {
                     transcript = null;
                  } else {
                     long id = cursor.getLong(idIndex);
                     long rowPartnerId = cursor.getLong(partnerIdIndex);
                     long recordId = cursor.getLong(recordIdIndex);
                     int duration = cursor.getInt(durationIndex);
                     Integer statusValue = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                     Transcript.Type status = TranscriptDaoImpl.this.converters.toTranscriptType(statusValue);
                     List<Dialog> dialogs = TranscriptDaoImpl.this.converters.jsonToDialogs(cursor.getString(dialogsIndex));
                     Long recDateValue = cursor.isNull(recDateIndex) ? null : Long.valueOf(cursor.getLong(recDateIndex));
                     Date recDate = TranscriptDaoImpl.this.converters.longToDate(recDateValue);
                     Integer operationValue = cursor.isNull(operationIndex) ? null : Integer.valueOf(cursor.getInt(operationIndex));
                     Transcript.Type operation = TranscriptDaoImpl.this.converters.toTranscriptType(operationValue);
                     transcript = new Transcript(id, rowPartnerId, recordId, duration, status, dialogs, recDate, operation);
                  }

                  result.add(new SearchedTranscript(transcript, buyType));
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * For example, with openSince encoding to 1000, a row at 1500 gets isOpen 1, and a row at 800
    * with recBuyType 0 gets 0 and sorts after every open row. A NULL recBuyType makes != 0 NULL,
    * which CASE treats as false. NOT partners.status = 0 also drops partners whose status is NULL,
    * since NOT NULL is NULL.
    */
   @Override
   public Object findRecentTranscripts(String keyword, Date beforeDate, Integer limit, Date openSince, Continuation<? super List<SearchedTranscript>> continuation) {
      // isOpen sorts first the rows newer than openSince or with a non-zero buy type. Within each
      // group, rows are newest first. Transcripts of partners whose status is 0 are excluded.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT transcripts.*, recBuyType, (CASE WHEN recDate > ? THEN 1 WHEN recBuyType != 0 THEN 1 ELSE 0 END) AS isOpen FROM transcripts\n        INNER JOIN (SELECT id, buyType AS recBuyType FROM records) AS r On transcripts.record_id = r.id\n        INNER JOIN partners ON partners.id = transcripts.partner_id\n        WHERE\n            dialogs LIKE ? AND\n            recDate < ?  AND \n            transcripts.status IS NOT 2 AND\n            transcripts.operation IS NOT 2 AND\n            NOT partners.status = 0\n        ORDER BY \n            isOpen DESC, recDate DESC LIMIT ?\n        ", 4);
      // The first argument belongs to the isOpen CASE in the select list
      Long openSinceValue = this.converters.dateToLong(openSince);
      // A null openSince makes recDate > NULL yield NULL, so isOpen then depends only on the buy
      // type.
      if (openSinceValue == null) {
         query.bindNull(1);
      } else {
         query.bindLong(1, openSinceValue);
      }

      // This is the same LIKE on the raw dialogs JSON as in searchByPartner, but no partner id is
      // bound, so matches come from every partner that passes the join filter.
      if (keyword == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, keyword);
      }

      // A null beforeDate makes recDate < NULL never true, so the result is empty.
      Long beforeValue = this.converters.dateToLong(beforeDate);
      if (beforeValue == null) {
         query.bindNull(3);
      } else {
         // The test is strict, so a row whose recDate equals beforeDate is excluded.
         query.bindLong(3, beforeValue);
      }

      // A null limit binds -1, which SQLite takes as no limit. This differs from searchByPartner,
      // which throws on a null limit.
      if (limit == null) {
         query.bindLong(4, -1L);
      } else {
         query.bindLong(4, (long) limit.intValue());
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<SearchedTranscript>>() {
         @Override
         public List<SearchedTranscript> call() throws Exception {
            Cursor cursor = DBUtil.query(TranscriptDaoImpl.this.database, query, false, null);
            List<SearchedTranscript> result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int partnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partner_id");
               int recordIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_id");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int dialogsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogs");
               int recDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recDate");
               int operationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
               // isOpen is selected only to drive the ORDER BY and is never read back, so
               // SearchedTranscript carries no open flag.
               int buyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recBuyType");
               result = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  Integer buyTypeValue = cursor.isNull(buyTypeIndex) ? null : Integer.valueOf(cursor.getInt(buyTypeIndex));
                  Record.BuyType buyType = TranscriptDaoImpl.this.converters.toBuyType(buyTypeValue);
                  Transcript transcript;
                  // A row with every transcript column null carries no transcript
                  if (cursor.isNull(idIndex) && cursor.isNull(partnerIdIndex) && cursor.isNull(recordIdIndex) && cursor.isNull(durationIndex)
                          && cursor.isNull(statusIndex) && cursor.isNull(dialogsIndex) && cursor.isNull(recDateIndex) && cursor.isNull(operationIndex)) {
                     transcript = null;
                  } else {
                     long id = cursor.getLong(idIndex);
                     long partnerId = cursor.getLong(partnerIdIndex);
                     long recordId = cursor.getLong(recordIdIndex);
                     int duration = cursor.getInt(durationIndex);
                     Integer statusValue = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                     Transcript.Type status = TranscriptDaoImpl.this.converters.toTranscriptType(statusValue);
                     List<Dialog> dialogs = TranscriptDaoImpl.this.converters.jsonToDialogs(cursor.getString(dialogsIndex));
                     Long recDateValue = cursor.isNull(recDateIndex) ? null : Long.valueOf(cursor.getLong(recDateIndex));
                     Date recDate = TranscriptDaoImpl.this.converters.longToDate(recDateValue);
                     Integer operationValue = cursor.isNull(operationIndex) ? null : Integer.valueOf(cursor.getInt(operationIndex));
                     Transcript.Type operation = TranscriptDaoImpl.this.converters.toTranscriptType(operationValue);
                     transcript = new Transcript(id, partnerId, recordId, duration, status, dialogs, recDate, operation);
                  }

                  // Rows are appended in the query's order, open rows first and newest first
                  // within each group.
                  result.add(new SearchedTranscript(transcript, buyType));
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * The ids are primitives, so no NULL can reach the IN list. The method runs on the caller's
    * thread and returns nothing.
    */
   @Override
   public void markOperationDone(long[] ids) {
      // This is a blocking call. Off the main thread, and inside a suspending transaction only on
      // its own transaction thread (applyEdit), or Room throws.
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = new StringBuilder();
      // Operation 2 marks a row's edit as done. This also hides the row from every query that
      // filters on operation IS NOT 2.
      builder.append("UPDATE transcripts SET operation = 2 WHERE id IN (");
      // An empty array gives "IN ()", so the update changes no rows.
      StringUtil.appendPlaceholders(builder, ids.length);
      builder.append(")");
      String sql = builder.toString();
      // Compiled on each call because the placeholder count follows ids.length. For ids {3, 8} the
      // SQL ends in IN (?,?), with 3 at 1 and 8 at 2.
      SupportSQLiteStatement statement = this.database.compileStatement(sql);
      int index = 1;
      for (long id : ids) {
         statement.bindLong(index, id);
         index++;
      }

      // Inside applyEdit's withTransaction this begin nests in the outer transaction, so the
      // update becomes permanent only when that outer transaction commits.
      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
