/*
 * Adapter that meets CountDataSource by forwarding each call to a VisibleRecordDaoImpl built on
 * the given database. observeCount returns live data, while count and loadPage are Kotlin suspend
 * functions written in Java: they take the caller's Continuation and return either the result or
 * the suspension marker the DAO gives back.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.visible.model.VisibleRecord;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * CountDataSource over the visible_record view; it runs the same queries as VisibleRecordDaoImpl.
 */
public final class CountDataSourceImpl implements CountDataSource {
    public final VisibleRecordDaoImpl visibleRecordDao;

    public CountDataSourceImpl(RoomDatabase database) {
        this.visibleRecordDao = new VisibleRecordDaoImpl(database);
    }

    @Override
    public LiveData<Integer> observeCount() {
        return visibleRecordDao.observeCount();
    }

    @Override
    public Object count(@NonNull Continuation<? super Integer> completion) {
        return visibleRecordDao.countVisibleRecords(completion);
    }

    @Override
    public Object loadPage(int offset, int startPosition, @NonNull Continuation<? super List<VisibleRecord>> completion) {
        return visibleRecordDao.getRecordPage(offset, startPosition, completion);
    }
}
