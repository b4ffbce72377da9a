package app.analytics.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import app.sdk.analytics.config.SdkConfig;
import e0.l.b.logging.SphereLog;
import sdk.util.text.builder.Strings;

/**
 * Manages the payloads in a database. The encoded payload is stored as a blob, together with
 * the insert time in the extra userdata column.
 *
 */
public class PayloadStore {

  /**
   * Column set used by the query in peekRecord.
   */
  public static final String[] COLUMNS = {"_id", "payload", "userdata"};
  public final String tag;
  public final OpenHelper helper;
  public final File file;

  /**
   * Constructor
   *
   * @param ctx the application context
   * @param dbName The name of the database
   */
  public PayloadStore(Context ctx, String dbName) {
    // Simple name of the subclass, so log lines and queue messages show which store they come
    // from.
    this.tag = this.getClass().getSimpleName();
    this.helper = new OpenHelper(ctx, dbName);
    // Path of the database file; hasEnoughSpace and resetDatabase look at it.
    this.file = ctx.getDatabasePath(dbName);
  }

  /**
   * Tries to insert the given payload.
   *
   * @param payload the payload to insert
   * @return true, if the payload was inserted, false if the payload is null, there is not enough
   *     space left or the insert failed.
   */
  public synchronized boolean insertPayload(byte[] payload) {

    if (payload == null) {
      SphereLog.error(tag, "insert, invalid param.");
      return false;
    }
    if (!hasEnoughSpace()) {
      return false;
    }

    // insert new payload
    SQLiteDatabase db = null;
    // The insert time in milliseconds goes into userdata.
    long currentTime = System.currentTimeMillis();
    boolean published = false;
    try {
      db = helper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("payload", payload);
      values.put("userdata", currentTime);

      // -- Insert the new payload
      long newRowId = db.insert("tbl_payload", null, values);
      // SQLite insert returns -1 on failure, so only a positive row id counts as stored.
      if (newRowId > 0) {
        published = true;
      }
    } catch (SQLiteException e) {
      SphereLog.logException(e);
    } catch (Throwable e) {
      SphereLog.logException(e);
    } finally {
      // The database is closed after every insert, whether it succeeded or not.
      if (db != null)
        db.close();
    }
    return published;
  }

  /**
   * Returns the first record for the given order clause, but does not delete it.
   *
   * @param selection not used
   * @param orderClause the order clause of the query
   * @return first record, or null if there is none or the query failed
   */
  public final Record2 peekRecord(String selection, String orderClause) {
    SQLiteDatabase db = null;
    Cursor c = null;
    try {
      db = helper.getReadableDatabase();
      // selection is ignored; every row is considered and only the first by orderClause is read.
      c = db.query("tbl_payload", COLUMNS, null, null, null, null, orderClause);
      if (c != null && c.moveToFirst()) {
        int idIdx = c.getColumnIndex("_id");
        int payloadIdx = c.getColumnIndex("payload");
        int userdataIdx = c.getColumnIndex("userdata");
        long id = c.getLong(idIdx);
        byte[] payload = c.getBlob(payloadIdx);
        long userdata = c.getLong(userdataIdx);
        return new Record2(id, payload);
      }
    } catch (Throwable e) {
      SphereLog.logException(e);
    } finally {
      if (c != null)
        c.close();
      if (db != null)
        db.close();
    }
    return null;
  }

  /**
   * Example: 50 gives "_id ASC LIMIT 50"; 0 or a negative value leaves out the limit.
   */
  public String orderClause(int maxRecord) {
    String orderClause = "_id ASC";
    if (maxRecord > 0) {
      orderClause += " LIMIT " + maxRecord;
    }
    return orderClause;
  }

  /**
   * Delete a record by its ID
   *
   * @return true, unless the delete failed
   */
  public synchronized boolean deleteRecord(long id) {
    SQLiteDatabase db = null;
    try {
      db = helper.getWritableDatabase();
      // Deleting an id that is not there still returns true.
      db.delete("tbl_payload", "_id = ?", new String[]{String.valueOf(id)});
    } catch (Throwable e) {
      SphereLog.logException(e);
      return false;
    } finally {
      if (db != null)
        db.close();
    }
    return true;
  }

  /**
   * Methods deletes all entries in the database
   *
   * @return true, unless the delete failed
   */
  public synchronized boolean deleteAll() {
    SQLiteDatabase db = null;
    try {
      db = helper.getWritableDatabase();
      db.delete("tbl_payload", null, null);
    } catch (Throwable e) {
      // on a failed delete, drop the database so that it is created again
      SphereLog.logException(e);
      SphereLog.error(tag, "Could not delete all data. Re-initializing database.");
      resetDatabase();
      return false;
    } finally {
      if (db != null)
        db.close();
    }
    return true;
  }

  /**
   * Counts the number of records in the database.
   *
   * @return The number of records in the database
   */
  public synchronized int count() {
    SQLiteDatabase db = null;
    int numRecords = 0;
    try {
      db = helper.getReadableDatabase();
      // Returns 0 when the count fails, the same as for an empty table.
      numRecords = (int) DatabaseUtils.queryNumEntries(db, "tbl_payload");
    } catch (Throwable e) {
      SphereLog.logException(e);
    } finally {
      if (db != null)
        db.close();
    }
    return numRecords;
  }

  /**
   * Returns true when free space cannot be determined, zero or an error, so inserts are refused
   * only on a known shortage.
   */
  public boolean hasEnoughSpace() {
    boolean result = true;
    try {
      long freeSpace = 0;
      try {
        if (file != null && file.exists()) {
          freeSpace = file.getUsableSpace();
        } else {
          freeSpace = 0;
        }
        // Fall back to the free space of the files directory.
        if (freeSpace == 0) {
          freeSpace = this.helper.context.getFilesDir().getUsableSpace();
        }
      } catch (Throwable e) {
        SphereLog.logException(e);
      }
      if (freeSpace > 0) {
        // Example: 512000 bytes free, below the minimum, logs "Free space: 500k".
        if (freeSpace < SdkConfig.getInstance().minFreeSpace) {
          result = false;
          SphereLog.fatal(tag, String.format(
              "There is not enough space left on the device. Free space: %dk",
              (freeSpace / 1024)));
        }
      }
    } catch (Throwable ex) {
      SphereLog.logException(ex);
    }
    return result;
  }

  public synchronized boolean resetDatabase() {
    // Returns true when there is no file to delete.
    boolean deleted = true;
    try {
      if (file != null && file.exists()) {
        // The helper is closed first so no open connection holds the file while it is deleted.
        helper.close();
        deleted = SQLiteDatabase.deleteDatabase(file);
      }
    } catch (Throwable e) {
      deleted = false;
      SphereLog.logException(e);
    }
    SphereLog.debug(tag, "deleteDatabase, result: " + deleted);
    return deleted;
  }

  /**
   * A SQLite3 database helper to manage table creation and version migration.
   *
   */
  public static class OpenHelper extends SQLiteOpenHelper {

    public Context context;
    public String name;

    public OpenHelper(Context ctx, String name) {
      // Schema version 1; raising it runs onUpgrade, which drops every stored payload.
      super(ctx, name, null, 1);
      this.context = ctx;
      this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      String tag = "DatabaseOpenHelper";
      SphereLog.debug(tag, Strings.newBuilder("onCreate, ").append(db.getPath()).toString());
      db.execSQL("CREATE TABLE IF NOT EXISTS 'tbl_payload' (_id INTEGER PRIMARY KEY,payload BLOB,userdata INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      String tag = "DatabaseOpenHelper";
      SphereLog.debug(tag, "onUpgrade, old:" + oldVersion + " new:" +
          newVersion);
      // Rows are not migrated; any version change starts with an empty table.
      db.execSQL("DROP TABLE IF EXISTS 'tbl_payload'");
      onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // A downgrade is handled the same way, wiping the table instead of failing to open.
      onUpgrade(db, oldVersion, newVersion);
    }
  }


  /**
   * One stored row: its _id for deleteRecord and the payload bytes.
   */
  public static class Record2 {
    public Record2(long id, byte[] data) {
      this.id = id;
      this.data = data;
    }

    public long id;
    public byte[] data;
  }
}
