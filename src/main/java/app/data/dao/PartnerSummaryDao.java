/*
 * Declares read lookups over VisiblePartner rows, most keyed by a Date version together with an
 * id, a level or a page window. Results come back in three ways: through a Continuation for
 * one-shot reads, as LiveData for a partner that is watched over time, or as a raw Cursor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.visible.model.VisiblePartner;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Queries take a Date version with each lookup. Each Object-returning method takes a Continuation
 * as its last argument and hands its result to it.
 */
public interface PartnerSummaryDao {
    Object countSummaries(@NonNull Continuation<? super Integer> completion);

    /**
     * Unlike the other lookups, it takes no version and no continuation, and hands back a Cursor
     * that the caller reads and must close.
     */
    Cursor rawQuery(String query);

    LiveData<VisiblePartner> observeRecord(Date version, long id);

    /**
     * Filters partners by version and level and delivers the full list to the completion.
     */
    Object searchSummaries(Date version, String level, @NonNull Continuation<? super List<VisiblePartner>> completion);

    /**
     * Pages through partners by version: limit caps the row count and offset skips that many rows
     * first.
     */
    Object getSummariesPage(Date version, int limit, int offset, @NonNull Continuation<? super List<VisiblePartner>> completion);

    Object getSummary(Date version, long id, @NonNull Continuation<? super VisiblePartner> completion);

    /**
     * Static holder for the singleton companion instance, with no members of its own.
     */
    public static final CompanionObject Companion = CompanionObject.INSTANCE;

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
