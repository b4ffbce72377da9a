package app.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.visible.model.VisibleRecord;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Item source that offers the total count both as observable LiveData and as a one-shot call.
 */
public interface CountDataSource {

    /**
     * Observe the total count of items.
     */
    LiveData<Integer> observeCount();

    /**
     * Fetch total count of items.
     */
    Object count(@NonNull Continuation<? super Integer> completion);

    /**
     * Load a specific page of items.
     */
    Object loadPage(int offset, int startPosition, @NonNull Continuation<? super List<VisibleRecord>> completion);
}
