package app.data.dao;

import ai.telvabex.vito.data.model.RecordCloud;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RecordCloudDao {

    /**
     * Loads the cloud entries for the given record ids; records without one are simply absent from
     * the result.
     */
    Object getRecordClouds(List<Long> recordIds, Continuation<? super List<RecordCloud>> continuation);

    /**
     * Stores what the server reports for the given records: their old cloud entries are dropped
     * and the given ones (each for one of those records) written.
     */
    Object replaceRecordClouds(List<Long> recordIds, List<RecordCloud> clouds, Continuation<? super kotlin.Unit> continuation);

}
