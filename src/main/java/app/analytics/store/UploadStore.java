package app.analytics.store;

import android.content.Context;

/**
 * Same payload table as PayloadStore, kept in its own database file.
 */
public class UploadStore extends PayloadStore {
    /**
     * Constructor
     *
     * @param context
     *            the application context
     */
    public UploadStore(Context context)
    {
        super(context, "analytics_upload_database.db");
    }
}
