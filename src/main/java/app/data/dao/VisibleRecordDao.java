/*
 * observeCount returns a LiveData count, while the other two take a Continuation, so Kotlin calls
 * them as suspend functions.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.visible.model.VisibleRecord;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Reads the visible_record view: the records the lists show, newest first.
 */
public interface VisibleRecordDao {

    LiveData<Integer> observeCount();

    Object countVisibleRecords(@NonNull Continuation<? super Integer> completion);

    /**
     * limit rows after skipping offset rows of the view.
     */
    Object getRecordPage(int limit, int offset, @NonNull Continuation<? super List<VisibleRecord>> completion);
}
