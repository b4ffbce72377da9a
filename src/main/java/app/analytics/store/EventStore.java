/*
 * Reads stored analytics events back as JSON from the inherited payload table. readPayloads walks
 * the oldest rows and decodes each blob, and getStoredCount reports how many rows there are;
 * nothing here deletes rows.
 */
package app.analytics.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import e0.l.b.logging.SphereLog;
import app.util.CacheStore;

public class EventStore extends PayloadStore
{
    /**
     * Constructor
     *
     * @param context
     *            the application context
     */
    public EventStore(Context context)
    {
        super(context, "analytics_event_database.db");
    }

    /**
     * maxToRead caps the rows through orderClause, so 50 gives "_id ASC LIMIT 50", and zero or a
     * negative value reads every row.
     */
    public final JSONArray readPayloads(int maxToRead)
    {
        JSONArray resultList = new JSONArray();

        // The database is opened outside the try, so a failure to open reaches the caller instead
        // of yielding an empty array.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = null;
        try {
            String[] columns = {"payload"};
            c = db.query("tbl_payload", columns, null, null, null, null, orderClause(maxToRead));
            if (c != null) {
                int index = c.getColumnIndex("payload");
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    byte[] payload = c.getBlob(index);
                    // Blobs that CacheStore.toJson cannot turn into an object are skipped, so the
                    // array can be shorter than the number of rows read.
                    JSONObject entry = CacheStore.toJson(payload);
                    if (entry != null) {
                        resultList.put(entry);
                    }
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            SphereLog.logException(e);
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return resultList;
    }

    /** Number of events stored and not yet handed to the uploader. */
    public int getStoredCount()
    {
        return count();
    }
}
